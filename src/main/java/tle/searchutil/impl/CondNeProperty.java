/*
 * Relates two named properties to each other, with no value involved.
 */
package tle.searchutil.impl;

public class CondNeProperty extends AbstractTwoPropertyCond {

	public CondNeProperty(String propertyName, String otherPropertyName) {
		super(propertyName, otherPropertyName);
	}	
	
}
