/*
 * Condition that carries only a property name and no value.
 */
package tle.searchutil.impl;

public class CondNotEmpty extends AbstractPropertyCond {
	
	public CondNotEmpty(String propertyName) {
		super(propertyName);
	}

}
