/*
 * Subclass of CondLike adding no fields or behaviour; only its type differs.
 */
package tle.searchutil.impl;

public class CondIlike extends CondLike {

	public CondIlike(String propertyName, String value, int match) {
		super(propertyName, value, match);
	}

	
	
}
