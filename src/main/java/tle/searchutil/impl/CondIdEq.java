/*
 * Value condition whose property name is always the fixed string "id".
 */
package tle.searchutil.impl;

public class CondIdEq extends AbstractPropertyValueCond {

	public CondIdEq(Object value) {
		super("id", value);
	}	
	
}
