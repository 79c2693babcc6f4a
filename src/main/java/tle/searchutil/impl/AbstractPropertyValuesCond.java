package tle.searchutil.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import tle.searchutil.PropertyValuesCond;

/**
 * Base for conditions over a list of values; the values given are copied into a list of its own,
 * in their order, so more can be added later.
 */
public abstract class AbstractPropertyValuesCond extends AbstractPropertyCond implements PropertyValuesCond {

	private List values;

	/**
	 * The copy keeps later addValue calls off the caller's collection; a null collection throws
	 * NullPointerException from the ArrayList constructor.
	 */
	public AbstractPropertyValuesCond(String propertyName, Collection values) {
		super(propertyName);
		this.values = new ArrayList(values);
	}

	public AbstractPropertyValuesCond(String propertyName, Object[] values) {
		// The copy made by the other constructor matters here: Arrays.asList is fixed in size, so
		// adding to it directly would fail.
		this(propertyName, Arrays.asList(values));
	}

	/**
	 * Returns this so calls can be chained.
	 */
	public PropertyValuesCond addValue(Object value) {
		values.add(value);
		return this;
	}

	/**
	 * The live list is returned, so changes made through it change this condition.
	 */
	public List getValues() {
		return values;
	}

}
