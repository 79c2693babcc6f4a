/*
 * Wraps a boolean as one of two shared constants exposing a Boolean; the constructor maps the
 * primitive to Boolean.TRUE or Boolean.FALSE.
 */
package tle.searchutil;

public class TrueFalse {

    public final static TrueFalse TRUE = new TrueFalse(true);

    public final static TrueFalse FALSE = new TrueFalse(false);

    private Boolean value;

	public TrueFalse( boolean value) {
    	this.value = value ? Boolean.TRUE : Boolean.FALSE;
	}

    public Boolean getValue() {
        return value;
    }
}
