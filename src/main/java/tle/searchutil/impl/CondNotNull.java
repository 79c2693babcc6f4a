/*
 * Condition that carries only a property name and no value.
 */
package tle.searchutil.impl;

public class CondNotNull extends AbstractPropertyCond {

	public CondNotNull(String propertyName) {
		super(propertyName);
	}

}
