/*
 * Pairs one property name with a single object value, passed unchanged.
 */
package tle.searchutil.impl;

public class CondLe extends AbstractPropertyValueCond {

	public CondLe(String propertyName, Object value) {
		super(propertyName, value);
	}	
	
}
