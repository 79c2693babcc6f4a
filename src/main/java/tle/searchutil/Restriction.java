/*
 * Static factories building the condition and order objects a SearchFilter holds, each typed as
 * the interface QueryHelper dispatches on. Single-value comparisons return PropertyValueCond,
 * property-to-property comparisons TwoPropertyCond, and between and in lists PropertyValuesCond.
 * Emptiness and null checks return plain PropertyCond, and/or return CompositeCond, and not
 * returns SingleCond. The two-argument and/or hold both arguments in order, while the no-argument
 * forms return empty groups to fill with addCond.
 */
package tle.searchutil;

import java.util.Collection;

import tle.searchutil.impl.CondAnd;
import tle.searchutil.impl.CondBetween;
import tle.searchutil.impl.CondEmpty;
import tle.searchutil.impl.CondEq;
import tle.searchutil.impl.CondEqProperty;
import tle.searchutil.impl.CondGe;
import tle.searchutil.impl.CondGeProperty;
import tle.searchutil.impl.CondGt;
import tle.searchutil.impl.CondGtProperty;
import tle.searchutil.impl.CondIdEq;
import tle.searchutil.impl.CondIlike;
import tle.searchutil.impl.CondIn;
import tle.searchutil.impl.CondLe;
import tle.searchutil.impl.CondLeProperty;
import tle.searchutil.impl.CondLike;
import tle.searchutil.impl.CondLt;
import tle.searchutil.impl.CondLtProperty;
import tle.searchutil.impl.CondNe;
import tle.searchutil.impl.CondNeProperty;
import tle.searchutil.impl.CondNot;
import tle.searchutil.impl.CondNotEmpty;
import tle.searchutil.impl.CondNotIn;
import tle.searchutil.impl.CondNotNull;
import tle.searchutil.impl.CondNull;
import tle.searchutil.impl.CondOr;
import tle.searchutil.impl.OrderImpl;

public class Restriction
{
    /**
     * The value is kept as given and later bound as the parameter for "property = ?".
     */
    public static PropertyValueCond eq( String propName, Object value )
    {
        return new CondEq( propName, value );
    }

    /**
     * The primitive overloads box the value, so eq("n", 5) binds an Integer 5 and eq("n", 5L) a
     * Long.
     */
    public static PropertyValueCond eq( String propName, byte value )
    {
        return new CondEq( propName, new Byte( value ) );
    }

    public static PropertyValueCond eq( String propName, short value )
    {
        return new CondEq( propName, new Short( value ) );
    }

    public static PropertyValueCond eq( String propName, int value )
    {
        return new CondEq( propName, new Integer( value ) );
    }

    public static PropertyValueCond eq( String propName, long value )
    {
        return new CondEq( propName, new Long( value ) );
    }

    public static PropertyValueCond eq( String propName, float value )
    {
        return new CondEq( propName, new Float( value ) );
    }

    public static PropertyValueCond eq( String propName, double value )
    {
        return new CondEq( propName, new Double( value ) );
    }

    /**
     * Takes no property name; QueryHelper writes it with = like eq and binds the id.
     */
    public static PropertyValueCond idEq( Object id )
    {
        return new CondIdEq( id );
    }

    /**
     * Compares two properties of the model; QueryHelper qualifies both names and binds no
     * parameter, as do the other Property factories below.
     */
    public static TwoPropertyCond eqProperty( String lhsPropertyName, String rhsPropertyName )
    {
        return new CondEqProperty( lhsPropertyName, rhsPropertyName );
    }

    public static PropertyValueCond ne( String propName, Object value )
    {
        return new CondNe( propName, value );
    }

    public static TwoPropertyCond neProperty( String lhsPropertyName, String rhsPropertyName )
    {
        return new CondNeProperty( lhsPropertyName, rhsPropertyName );
    }

    public static PropertyValueCond ge( String propName, Object value )
    {
        return new CondGe( propName, value );
    }

    public static TwoPropertyCond geProperty( String lhsPropertyName, String rhsPropertyName )
    {
        return new CondGeProperty( lhsPropertyName, rhsPropertyName );
    }

    public static PropertyValueCond gt( String propName, Object value )
    {
        return new CondGt( propName, value );
    }

    public static TwoPropertyCond gtProperty( String lhsPropertyName, String rhsPropertyName )
    {
        return new CondGtProperty( lhsPropertyName, rhsPropertyName );
    }

    public static PropertyValueCond le( String propName, Object value )
    {
        return new CondLe( propName, value );
    }

    public static TwoPropertyCond leProperty( String lhsPropertyName, String rhsPropertyName )
    {
        return new CondLeProperty( lhsPropertyName, rhsPropertyName );
    }

    public static PropertyValueCond lt( String propName, Object value )
    {
        return new CondLt( propName, value );
    }

    public static TwoPropertyCond ltProperty( String lhsPropertyName, String rhsPropertyName )
    {
        return new CondLtProperty( lhsPropertyName, rhsPropertyName );
    }

    /**
     * QueryHelper writes "between ? and ?" and binds lo before hi.
     */
    public static PropertyValuesCond between( String propertyName, Object lo, Object hi )
    {
    	return new CondBetween( propertyName, lo, hi );
    }

    /**
     * Becomes "property in (?,...)" with one placeholder per value; the array overload takes the
     * same values as an array.
     */
    public static PropertyValuesCond in( String propertyName, Collection values )
    {
        return new CondIn( propertyName, values );
    }

    public static PropertyValuesCond in( String propertyName, Object[] values )
    {
        return new CondIn( propertyName, values );
    }

    /**
     * Rendered as "property not in (?,...)" with one placeholder per value.
     */
    public static PropertyValuesCond notIn( String propertyName, Collection values )
    {
        return new CondNotIn( propertyName, values );
    }

    public static PropertyValuesCond notIn( String propertyName, Object[] values )
    {
        return new CondNotIn( propertyName, values );
    }

    /**
     * Without a mode the pattern defaults to Match.ANYWHERE.
     */
    public static PropertyValueCond ilike( String propertyName, String value )
    {
        return new CondIlike( propertyName, value, Match.ANYWHERE );
    }

    public static PropertyValueCond ilike( String propertyName, String value, int matchMode )
    {
        return new CondIlike( propertyName, value, matchMode );
    }

    /**
     * Defaults to Match.ANYWHERE, so QueryHelper surrounds the value with % on both sides.
     */
    public static PropertyValueCond like( String propertyName, String value )
    {
        return new CondLike( propertyName, value, Match.ANYWHERE );
    }

    /**
     * matchMode is one of the Match constants; QueryHelper compares it by equality.
     */
    public static PropertyValueCond like( String propertyName, String value, int matchMode )
    {
        return new CondLike( propertyName, value, matchMode );
    }

    /**
     * The emptiness and null checks take no value argument and are written as property followed by
     * operator text.
     */
    public static PropertyCond isEmpty( String propertyName )
    {
        return new CondEmpty( propertyName );
    }

    public static PropertyCond isNotEmpty( String propertyName )
    {
        return new CondNotEmpty( propertyName );
    }

    public static PropertyCond isNotNull( String propertyName )
    {
        return new CondNotNull( propertyName );
    }

    public static PropertyCond isNull( String propertyName )
    {
        return new CondNull( propertyName );
    }

    /**
     * Builds an and group holding lhs then rhs, in argument order, which QueryHelper joins with "
     * and " inside parentheses.
     */
    public static CompositeCond and( Cond lhs, Cond rhs )
    {
        return new CondAnd().addCond( lhs ).addCond( rhs );
    }

    public static CompositeCond or( Cond lhs, Cond rhs )
    {
        return new CondOr().addCond( lhs ).addCond( rhs );
    }

    /**
     * Returns an empty and group; with no children added it renders as "()".
     */
    public static CompositeCond and()
    {
        return new CondAnd();
    }

    public static CompositeCond or()
    {
        return new CondOr();
    }

    /**
     * The two overloads let not wrap a leaf or a group; with model m, not(eq("a",1)) renders "not
     * m.a = ?" and a wrapped composite "not (...)".
     */
    public static SingleCond not( PropertyCond cond )
    {
        return new CondNot( cond );
    }

    public static SingleCond not( CompositeCond cond )
    {
        return new CondNot( cond );
    }

    /**
     * true renders as asc, false as desc.
     */
    public static Order order( String propertyName, boolean ascending )
    {
        return new OrderImpl( propertyName, ascending );
    }
}
