/*
 * Relates two named properties to each other, with no value involved.
 */
package tle.searchutil.impl;

public class CondGtProperty extends AbstractTwoPropertyCond {

	public CondGtProperty(String propertyName, String otherPropertyName) {
		super(propertyName, otherPropertyName);
	}	
	
}
