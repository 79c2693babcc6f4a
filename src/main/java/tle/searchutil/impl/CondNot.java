/*
 * Wraps one condition; the two constructors limit the argument to a property or composite
 * condition.
 */
package tle.searchutil.impl;

import tle.searchutil.CompositeCond;
import tle.searchutil.PropertyCond;

public class CondNot extends AbstractSingleCond {

	public CondNot(PropertyCond cond) {
		super(cond);
	}

	public CondNot(CompositeCond cond) {
		super(cond);
	}
	
}
