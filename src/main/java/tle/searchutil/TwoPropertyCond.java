package tle.searchutil;

/**
 * For conditions involving two lhsPropertyName & rhsPropertyName
 * 
 */
public interface TwoPropertyCond extends PropertyCond
{
	/**
	 * The right-hand column, qualified with the model name like the left one.
	 */
	public String getOtherPropertyName();
}
