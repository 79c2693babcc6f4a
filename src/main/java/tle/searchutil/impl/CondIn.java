/*
 * Property condition holding several values, accepted either as a Collection or as an array.
 */
package tle.searchutil.impl;

import java.util.Collection;

public class CondIn extends AbstractPropertyValuesCond {

	public CondIn(String propertyName, Collection v) {
		super(propertyName, v);
	}

	public CondIn(String propertyName, Object[] v) {
		super(propertyName, v);
	}
	
}
