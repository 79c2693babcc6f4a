/*
 * Condition holding an ordered list of child conditions that QueryHelper descends into.
 */
package tle.searchutil;

import java.util.List;

public interface CompositeCond extends Cond
{
	public CompositeCond addCond( Cond cond );
	public List getConds();
}
