/*
 * Pairs one property name with a single object value, passed unchanged.
 */
package tle.searchutil.impl;

public class CondGt extends AbstractPropertyValueCond {

	public CondGt(String propertyName, Object value) {
		super(propertyName, value);
	}	
	
}
