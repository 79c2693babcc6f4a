package tle.searchutil.impl;

import tle.searchutil.PropertyValueCond;

/**
 * Base for conditions comparing one named property with a single value; the value is kept as given.
 */
public abstract class AbstractPropertyValueCond extends AbstractPropertyCond implements PropertyValueCond {

	private Object value;

	/**
	 * No check is made here, so a null value is stored and returned by getValue as it is.
	 */
	public AbstractPropertyValueCond(String propertyName, Object value) {
		super(propertyName);
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

}
