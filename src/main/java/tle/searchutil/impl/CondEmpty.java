/*
 * Condition that carries only a property name and no value.
 */
package tle.searchutil.impl;

public class CondEmpty extends AbstractPropertyCond {
	
	public CondEmpty(String propertyName) {
		super(propertyName);
	}

}
