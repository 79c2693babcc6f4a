/*
 * Property condition with several values, rendered as an in list or a between pair.
 */
package tle.searchutil;

import java.util.List;

public interface PropertyValuesCond extends PropertyCond
{
	public PropertyValuesCond addValue( Object value );

	public List getValues();
}
