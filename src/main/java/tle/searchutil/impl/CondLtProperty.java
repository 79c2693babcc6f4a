/*
 * Relates two named properties to each other, with no value involved.
 */
package tle.searchutil.impl;

public class CondLtProperty extends AbstractTwoPropertyCond {

	public CondLtProperty(String propertyName, String otherPropertyName) {
		super(propertyName, otherPropertyName);
	}	
	
}
