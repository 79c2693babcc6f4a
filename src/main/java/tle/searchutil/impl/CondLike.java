/*
 * Holds a String value plus an int match mode; getValueString casts the stored value back to
 * String.
 */
package tle.searchutil.impl;

public class CondLike extends AbstractPropertyValueCond {

	private int match;
	
	public CondLike(String propertyName, String value, int match) {
		super(propertyName, value);
		this.match = match;
	}
	
	public String getValueString() {
		return (String) getValue();
	}

	public int getMatch() {
		return match;
	}

}
