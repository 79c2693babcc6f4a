/*
 * Turns a SearchFilter into query text: the where part as property comparisons with ? placeholders
 * plus the list of values to bind, and the order part as comma-separated "property asc/desc"
 * entries. operationMap maps each condition class to its operator keyword. appendWherePart walks
 * the condition tree without recursion, using three stacks that move in step, and hands each leaf
 * to appendQuery. appendQuery writes the comparison and adds its parameter values in the same
 * order as their placeholders. getQueryPropertyName qualifies every property with the model name
 * when one is given.
 */
package tle.searchutil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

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

public class QueryHelper
{
    /**
     * Lookups use getClass(), so only these exact classes are found; a subclass of a listed
     * condition needs its own entry.
     */
    @SuppressWarnings("unchecked")
	protected Map operationMap= new HashMap();

    /**
     * Value and property-to-property variants of a comparison share one operator, and CondIdEq
     * also uses =.
     */
    @SuppressWarnings("unchecked")
	public QueryHelper()
    {
        operationMap.put( CondEq.class, "=" );
        operationMap.put( CondEqProperty.class, "=" );
        operationMap.put( CondGe.class, ">=" );
        operationMap.put( CondGeProperty.class, ">=" );
        operationMap.put( CondGt.class, ">" );
        operationMap.put( CondGtProperty.class, ">" );
        operationMap.put( CondIdEq.class, "=" );
        operationMap.put( CondIlike.class, "ilike" );
        operationMap.put( CondLe.class, "<=" );
        operationMap.put( CondLeProperty.class, "<=" );
        operationMap.put( CondLike.class, "like" );
        operationMap.put( CondLt.class, "<" );
        operationMap.put( CondLtProperty.class, "<" );
        operationMap.put( CondNe.class, "<>" );
        operationMap.put( CondNeProperty.class, "<>" );
        operationMap.put( CondAnd.class, "and" );
        operationMap.put( CondOr.class, "or" );
        operationMap.put( CondNot.class, "not" );
        operationMap.put( CondEmpty.class, "is empty" );
        operationMap.put( CondNotEmpty.class, "is not empty" );
        operationMap.put( CondNull.class, "is null" );
        operationMap.put( CondNotNull.class, "is not null" );
        operationMap.put( CondIn.class, "in" );
        operationMap.put( CondNotIn.class, "not in" );
    }

	/**
	 * Writes the where clause for the filter's top-level conditions, joined with and, and returns
	 * the values for each ? in order. A null buffer is replaced by a new one that is not returned,
	 * so callers pass their own to read the text. Example with model m: eq(a,1) and or(gt(b,2),
	 * lt(c,3)) give "(m.a = ? and (m.b > ? or m.c < ?))" and values [1, 2, 3]. An empty filter
	 * yields "()".
	 */
	public List appendWherePart(SearchFilter filter, String modelName, StringBuffer apndWhereBuffer) {
		if (apndWhereBuffer == null)
			apndWhereBuffer = new StringBuffer(filter.sizeConds() * 15);

		// Values are added as placeholders are written, so list order matches ? order in the text.
		List parameterValues = new ArrayList(8);
		int i = 0;
		List conds = filter.getConds();
		// On entering a child group the stacks save the parent list, the group's index within it,
		// and the parent's operator; leaving the group pops all three.
		Stack stackList = new Stack(); // for composite conditions
		Stack stacki = new Stack();
		Stack stackComposite = new Stack();

		// The top level acts as an implicit and group, so its outer parentheses and joiners come
		// from the same code as nested groups.
		Cond currentCompositeOp = new CondAnd(); // default is and
		// Runs one step past the last index so the i == size pass can close the current group;
		// after a pop, the i++ below moves past the finished group.
		while (i <= conds.size()) {
			// A group opens with "(", or with "not " for a not group; with model m, not(eq(a,1))
			// gives "not m.a = ?", while a wrapped composite writes its own parentheses.
			if (i == 0) {
				if (currentCompositeOp instanceof CondNot) {
					apndWhereBuffer.append("not ");
				}
				else apndWhereBuffer.append("(");
			}
			if (i == conds.size()) {
				if (!(currentCompositeOp instanceof CondNot))
					apndWhereBuffer.append(")");
				if (stackList.size() > 0) {
					conds = (List) stackList.pop();
					i = ((Integer) stacki.pop()).intValue();
					currentCompositeOp = (Cond) stackComposite.pop();
				}
			}
			else {
				// A joiner goes before every child but the first, and only in and/or groups.
				if (i > 0 && i < conds.size() && ((currentCompositeOp instanceof CondAnd || currentCompositeOp instanceof CondOr))) {
					apndWhereBuffer.append(" ")
					.append(operationMap.get(currentCompositeOp.getClass()))
					.append(" ");
				}

				Cond cond = (Cond) conds.get(i);
				// Descend by making the composite the current operator and setting i to -1, so the
				// i++ lands on 0 and the group's opening is written.
				if (cond instanceof CompositeCond) {
					stackList.push(conds);
					stacki.push(new Integer(i));
					stackComposite.push(currentCompositeOp);
					currentCompositeOp = cond;
					conds = ((CompositeCond) currentCompositeOp).getConds();
					i = -1;
				}
				else if (cond instanceof SingleCond) {
					stackList.push(conds);
					stacki.push(new Integer(i));
					stackComposite.push(currentCompositeOp);
					currentCompositeOp = cond;
					List tempList = new ArrayList(1);
					tempList.add(((SingleCond) currentCompositeOp).getCond());
					conds = tempList;
					i = -1;
				}
				else {
					// Any other condition is cast to PropertyCond; a Cond that is neither
					// composite, single nor PropertyCond throws ClassCastException.
					appendQuery((PropertyCond) cond, modelName, apndWhereBuffer, parameterValues);
				}
			}
			i++;
		}
		return parameterValues;
	}

	/**
	 * Writes one leaf as "property operator", followed by a second qualified property, a ?
	 * placeholder, or nothing when the condition is neither; multi-value conditions take the else
	 * branch.
	 */
	protected void appendQuery(PropertyCond cond, String modelName, StringBuffer apndWhereBuffer, List parameterValues) {
		String propName = getQueryPropertyName(cond.getPropertyName(), modelName);
		if (!(cond instanceof PropertyValuesCond)) {
			apndWhereBuffer.append(propName).append(" ");
			apndWhereBuffer.append(operationMap.get(cond.getClass()));
			if (cond instanceof TwoPropertyCond) {
				apndWhereBuffer.append(" ")
				.append(getQueryPropertyName(((TwoPropertyCond) cond).getOtherPropertyName(), modelName));
			}
			else if (cond instanceof PropertyValueCond) {
				apndWhereBuffer.append(" ?");
				// With value "ab", ANYWHERE binds "%ab%", START "ab%", END "%ab", and any other
				// mode, EXACT included, binds "ab"; the mode is compared by equality.
				if (cond instanceof CondLike) { // Need to add wildcard charaters
					final CondLike likeCond = (CondLike)cond;
					if( likeCond.getMatch() == Match.ANYWHERE )
						parameterValues.add( "%" + likeCond.getValueString() + "%" );
					else if( likeCond.getMatch() == Match.START )
						parameterValues.add( likeCond.getValueString() + "%" );
					else if( likeCond.getMatch() == Match.END )
						parameterValues.add( "%" + likeCond.getValueString() );
					else
						parameterValues.add( likeCond.getValueString() );
				}
				else {
					parameterValues.add(((PropertyValueCond) cond).getValue());
				}
			}
		}
		else {
			apndWhereBuffer.append(propName).append(" ");
			final PropertyValuesCond propertyValuesCond = (PropertyValuesCond)cond;
			// One ? per value: values [x, y, z] give "in (?,?,?)" and add x, y, z in that order;
			// an empty list gives "in ()".
			if( propertyValuesCond instanceof CondIn || propertyValuesCond instanceof CondNotIn ) {
				apndWhereBuffer.append(operationMap.get(propertyValuesCond.getClass())).append(" (");
				final List valueList = propertyValuesCond.getValues();
				for( int i = 0; i < valueList.size(); i++ ) {
					apndWhereBuffer.append("?");
					parameterValues.add( valueList.get(i) );
					if( i < valueList.size() - 1 ) {
						apndWhereBuffer.append(",");
					}
				}
				apndWhereBuffer.append(")");
			}
			else if( propertyValuesCond instanceof CondBetween ) {
				// Between uses fixed text because operationMap has no CondBetween entry; lo is
				// bound before hi.
				apndWhereBuffer.append("between ? and ?");
				parameterValues.add( ((CondBetween)propertyValuesCond).getLo() );
				parameterValues.add( ((CondBetween)propertyValuesCond).getHi() );
			}
		}
	}

	/**
	 * Appends one "property asc" or "property desc" per order, comma-separated, and returns the
	 * buffer, creating one when null. With model m, a ascending then b descending give "m.a asc,
	 * m.b desc"; no order-by keyword is written.
	 */
	public StringBuffer appendOrderPart(SearchFilter filter, String modelName, StringBuffer apndOrderBuffer )
	{
        if( apndOrderBuffer == null )
            apndOrderBuffer= new StringBuffer( filter.sizeConds() * 15 );

        final List orderList= filter.getOrders();
        for( int i= 0; i < orderList.size(); i++ )
        {
            final Order order= (Order)orderList.get( i );
            apndOrderBuffer.append( getQueryPropertyName( order.getPropertyName(), modelName ) ).append( " " ).append(
                order.isAscending() ? "asc" : "desc" );
            if( i < orderList.size() - 1 )
                apndOrderBuffer.append(", ");
        }
        return apndOrderBuffer;
    }

    /**
     * ("name", "m") gives "m.name"; a null or empty model gives plain "name".
     */
    protected String getQueryPropertyName( String propName, String modelName )
    {
        return ( modelName != null && !modelName.equals( "" ) ? modelName + "." : "" ) + propName;
    }
}
