/*
 * Sort key of property name and direction, rendered as "name asc" or "name desc".
 */
package tle.searchutil;

public interface Order
{
	public String getPropertyName();

	public boolean isAscending();
}
