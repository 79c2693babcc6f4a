/*
 * Pairs one property name with a single object value, passed unchanged.
 */
package tle.searchutil.impl;

public class CondLt extends AbstractPropertyValueCond {

	public CondLt(String propertyName, Object value) {
		super(propertyName, value);
	}	
	
}
