/*
 * Relates two named properties to each other, with no value involved.
 */
package tle.searchutil.impl;

public class CondEqProperty extends AbstractTwoPropertyCond {

	public CondEqProperty(String propertyName, String anotherPropertyName) {
		super(propertyName, anotherPropertyName);
	}	
	
}
