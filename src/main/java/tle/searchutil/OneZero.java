/*
 * Wraps a boolean as one of two shared constants exposing a Boolean; the constructor maps the
 * primitive to Boolean.TRUE or Boolean.FALSE.
 */
package tle.searchutil;

public class OneZero {

    public final static OneZero TRUE = new OneZero(true);

    public final static OneZero FALSE = new OneZero(false);

    private Boolean value;

	public OneZero( boolean value) {
    	this.value = value ? Boolean.TRUE : Boolean.FALSE;
	}

    public Boolean getValue() {
        return value;
    }
}
