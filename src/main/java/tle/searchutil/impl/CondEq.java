/*
 * Condition pairing a property with one value; each primitive overload boxes its argument, so the
 * stored value is always an object.
 */
package tle.searchutil.impl;

public class CondEq extends AbstractPropertyValueCond {
	
	public CondEq(String propertyName, Object value) {
		super(propertyName, value);
	}

	public CondEq(String propertyName, int value) {
		super(propertyName, new Integer(value));
	}

	public CondEq(String propertyName, long value) {
		super(propertyName, new Long(value));
	}

	public CondEq(String propertyName, short value) {
		super(propertyName, new Short(value));
	}

	public CondEq(String propertyName, byte value) {
		super(propertyName, new Byte(value));
	}

	public CondEq(String propertyName, double value) {
		super(propertyName, new Double(value));
	}

	public CondEq(String propertyName, float value) {
		super(propertyName, new Float(value));
	}

	/**
	 * Reuses the shared Boolean constants instead of allocating, so the stored value is
	 * Boolean.TRUE or Boolean.FALSE.
	 */
	public CondEq(String propertyName, boolean value) {
		super(propertyName, value ? Boolean.TRUE : Boolean.FALSE);
	}	
	
}
