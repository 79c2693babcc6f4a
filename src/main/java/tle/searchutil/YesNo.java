/*
 * Wraps a boolean as one of two shared constants exposing a Boolean; the constructor picks
 * Boolean.TRUE or Boolean.FALSE.
 */
package tle.searchutil;

public class YesNo {

    public final static YesNo TRUE = new YesNo(true);

    public final static YesNo FALSE = new YesNo(false);

    private Boolean value;

	public YesNo( boolean value) {
    	this.value = value ? Boolean.TRUE : Boolean.FALSE;
	}

    public Boolean getValue() {
        return value;
    }
}
