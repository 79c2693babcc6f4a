/*
 * Condition that carries only a property name and no value.
 */
package tle.searchutil.impl;

public class CondNull extends AbstractPropertyCond {

	public CondNull(String propertyName) {
		super(propertyName);
	}

}
