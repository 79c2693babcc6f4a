/*
 * Property condition holding several values, accepted either as a Collection or as an array.
 */
package tle.searchutil.impl;

import java.util.Collection;

public class CondNotIn extends AbstractPropertyValuesCond {

	public CondNotIn(String propertyName, Collection v) {
		super(propertyName, v);
	}

	public CondNotIn(String propertyName, Object[] v) {
		super(propertyName, v);
	}
	
}
