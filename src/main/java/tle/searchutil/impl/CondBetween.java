/*
 * Stores both bounds as a two-element value list, lo at index 0 and hi at index 1, which getLo and
 * getHi read back.
 */
package tle.searchutil.impl;

public class CondBetween extends AbstractPropertyValuesCond {

	public CondBetween(String propertyName, Object lo, Object hi) {
		super(propertyName, new Object[] { lo, hi });
	}
	
	public Object getLo() {
		return super.getValues().get(0);
	}
	
	public Object getHi() {
		return super.getValues().get(1);
	}

}
