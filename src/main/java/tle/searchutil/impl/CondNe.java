/*
 * Pairs one property name with a single object value, passed unchanged.
 */
package tle.searchutil.impl;

public class CondNe extends AbstractPropertyValueCond {

	public CondNe(String propertyName, Object value) {
		super(propertyName, value);
	}	
	
}
