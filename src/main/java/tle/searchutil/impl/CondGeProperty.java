/*
 * Relates two named properties to each other, with no value involved.
 */
package tle.searchutil.impl;

public class CondGeProperty extends AbstractTwoPropertyCond {

	public CondGeProperty(String propertyName, String anotherPropertyName) {
		super(propertyName, anotherPropertyName);
	}	
	
}
