/*
 * Pairs one property name with a single object value, passed unchanged.
 */
package tle.searchutil.impl;

public class CondGe extends AbstractPropertyValueCond {

	public CondGe(String propertyName, Object value) {
		super(propertyName, value);
	}	
	
}
