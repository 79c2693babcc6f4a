/*
 * Relates two named properties to each other, with no value involved.
 */
package tle.searchutil.impl;

public class CondLeProperty extends AbstractTwoPropertyCond {

	public CondLeProperty(String propertyName, String otherPropertyName) {
		super(propertyName, otherPropertyName);
	}	
	
}
