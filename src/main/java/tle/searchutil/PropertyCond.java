/*
 * Condition on one named property, which QueryHelper prefixes with the model name.
 */
package tle.searchutil;

public interface PropertyCond extends Cond
{
	public String getPropertyName();
}
