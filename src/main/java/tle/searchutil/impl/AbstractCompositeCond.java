/*
 * Keeps child conditions in insertion order for subclasses to combine; the list is created on
 * first addCond, which returns this so calls chain.
 */
package tle.searchutil.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tle.searchutil.CompositeCond;
import tle.searchutil.Cond;

public abstract class AbstractCompositeCond implements CompositeCond {

	private List conds;

	public AbstractCompositeCond() {
		super();
	}

	public CompositeCond addCond(Cond cond) {
		if (conds == null)
			conds = new ArrayList(4);
		
		conds.add(cond);
		return this;
	}  

	public List getConds() {
		// Before any addCond this is the shared immutable empty list, so adding to it throws
		// UnsupportedOperationException.
		if (conds == null)
			return Collections.EMPTY_LIST;
		
		return conds;
	}

}
