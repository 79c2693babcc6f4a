/*
 * Base for conditions that wrap exactly one other condition, set at construction and returned by
 * getCond.
 */
package tle.searchutil.impl;

import tle.searchutil.Cond;
import tle.searchutil.SingleCond;

public abstract class AbstractSingleCond implements SingleCond {

	private Cond cond;

	public AbstractSingleCond(Cond cond) {
		super();
		this.cond = cond;
	}

	public Cond getCond() {
		return cond;
	}

}
