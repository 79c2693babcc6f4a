/*
 * Condition wrapping one inner condition, rendered by QueryHelper as a one-element group.
 */
package tle.searchutil;

public interface SingleCond extends Cond
{
	public Cond getCond();
}
