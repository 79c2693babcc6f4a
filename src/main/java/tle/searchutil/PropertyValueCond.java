/*
 * Property condition compared against one value, bound as a single query parameter.
 */
package tle.searchutil;

public interface PropertyValueCond extends PropertyCond
{
	public Object getValue();
}
