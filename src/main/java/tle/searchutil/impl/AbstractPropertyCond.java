/*
 * Base for conditions on a single named property, whose name is set at construction and has no
 * setter.
 */
package tle.searchutil.impl;

import tle.searchutil.PropertyCond;

public class AbstractPropertyCond implements PropertyCond {

	private String propertyName;

	public AbstractPropertyCond(String propertyName) {
		super();
		this.propertyName = propertyName;
	}

	public String getPropertyName() {
		return propertyName;
	}

}
