/*
 * Translates a search filter into Hibernate 2 query constraints. It binds positional values onto a
 * Query, turns the filter's tree of conditions into Criterion objects on a Criteria, and appends
 * the filter's sort orders. appendCriterion walks the condition tree without recursion, using
 * three parallel stacks that hold the enclosing list, the index within it and the target that was
 * active there. createCreterion converts each leaf into one Criterion, and the closing step
 * attaches finished junctions or negations to their parents. The class has no fields, so all
 * walking state lives in locals of one call.
 */
package tle.searchutil.hibernate2;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Criterion;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Junction;
import net.sf.hibernate.expression.MatchMode;

import tle.searchutil.CompositeCond;
import tle.searchutil.Cond;
import tle.searchutil.Match;
import tle.searchutil.OneZero;
import tle.searchutil.Order;
import tle.searchutil.PropertyCond;
import tle.searchutil.PropertyValueCond;
import tle.searchutil.PropertyValuesCond;
import tle.searchutil.SearchFilter;
import tle.searchutil.SingleCond;
import tle.searchutil.TrueFalse;
import tle.searchutil.TwoPropertyCond;
import tle.searchutil.YesNo;
import tle.searchutil.impl.CondAnd;
import tle.searchutil.impl.CondBetween;
import tle.searchutil.impl.CondEq;
import tle.searchutil.impl.CondEqProperty;
import tle.searchutil.impl.CondGe;
import tle.searchutil.impl.CondGt;
import tle.searchutil.impl.CondIlike;
import tle.searchutil.impl.CondIn;
import tle.searchutil.impl.CondLe;
import tle.searchutil.impl.CondLeProperty;
import tle.searchutil.impl.CondLike;
import tle.searchutil.impl.CondLt;
import tle.searchutil.impl.CondLtProperty;
import tle.searchutil.impl.CondNot;
import tle.searchutil.impl.CondNotIn;
import tle.searchutil.impl.CondNotNull;
import tle.searchutil.impl.CondNull;
import tle.searchutil.impl.CondOr;

/**
 * 쿼리와 {@link Criteria}관련하여 헬퍼 메소드를 구현
 * 
 */
public class Hibernate2QueryHelper {

    /**
     * 파라미터 설정
     * 
     * @param query 쿼리
     * @param startIdx 시작 위치
     * @param parameterValues 파라미터 값
     */
    public void setParameter(final Query query, final int startIdx, final List parameterValues) throws HibernateException {

        // Value i is bound at position startIdx + i, so with startIdx 2 and three values the
        // positions 2, 3 and 4 are set; an empty list binds nothing.
        for (int i = 0; i < parameterValues.size(); i++) {

            final Object value = parameterValues.get(i);

            // YesNo, OneZero and TrueFalse wrappers choose the Hibernate type explicitly, so the
            // same getValue() result is stored as a yes/no, a boolean or a true/false column; any
            // other value, including null, goes to the untyped overload.
            if (value instanceof YesNo) {
                query.setParameter(i + startIdx, ((YesNo) value).getValue(), Hibernate.YES_NO);
            } else if (value instanceof OneZero) {
                query.setParameter(i + startIdx, ((OneZero) value).getValue(), Hibernate.BOOLEAN);
            } else if (value instanceof TrueFalse) {
                query.setParameter(i + startIdx, ((TrueFalse) value).getValue(), Hibernate.TRUE_FALSE);
            } else {
                query.setParameter(i + startIdx, value);
            }
        }
    }

    /**
     * Criterion 추가
     * 
     * @param crit Criteria
     * @param filter 검색필터
     */
    public void appendCriterion(final Criteria crit, final SearchFilter filter) {

        // The three stacks always grow and shrink together, one frame per open composite or single
        // condition: the list being walked, that condition's index in it, and the target that was
        // receiving conditions before it was entered.
        final Stack condsStack = new Stack();
        final Stack indexStack = new Stack();
        final Stack junctionStack = new Stack();

        List conds = filter.getConds();

        // The target starts as the Criteria itself. It becomes a fresh Junction inside an AND or
        // OR, or the SingleCond itself while its wrapped condition is handled.
        Object currentJunction = crit;

        // Example: conds [A, Or(B, C)] adds A to crit, pushes ([A, Or], 1, crit), and adds B and C
        // to a disjunction. At C, the last index, the frame is popped, the disjunction is added to
        // crit and crit becomes the target again. i is back at 1, the last top-level index, and
        // the stack is empty, so the loop ends.
        loop: for (int i = 0; i < conds.size(); i++) {

            final Cond cond = (Cond) conds.get(i);

            if (cond instanceof CompositeCond) {

                condsStack.push(conds);

                indexStack.push(new Integer(i));

                junctionStack.push(currentJunction);

                if (cond instanceof CondAnd) {
                    currentJunction = Expression.conjunction();
                } else if (cond instanceof CondOr) {
                    currentJunction = Expression.disjunction();
                }

                conds = ((CompositeCond) cond).getConds();
                // Setting i to -1 makes the loop increment restart at index 0 of the child list; an
                // empty child list has no element to end it, so it goes straight to the closing
                // step below.
                i = -1;
                if (conds.size() > 0) {
                    continue loop;
                }
            } else if (cond instanceof SingleCond) {

                // A SingleCond is handled as a one-element list whose only child is its wrapped
                // condition, with the SingleCond itself stored as the current target so that the
                // closing step sees it.
                condsStack.push(conds);

                indexStack.push(new Integer(i));

                junctionStack.push(currentJunction);

                // While a SingleCond is the target, a leaf child matches neither the Criteria nor
                // the Junction branch below, so nothing is added yet; the leaf is built and
                // negated only when this frame is closed.
                currentJunction = cond;

                final List tempList = new ArrayList(1);
                tempList.add(((SingleCond) cond).getCond());
                conds = tempList;
                i = -1;
                continue loop;
            } else if (currentJunction instanceof Criteria) {
                ((Criteria) currentJunction).add(createCreterion(cond));
            } else if (currentJunction instanceof Junction) {
                ((Junction) currentJunction).add(createCreterion(cond));
            }

            // A list is closed after its last element, or on entering an empty one, and only when a
            // parent is waiting, once for every level that ends at this element.
            while ((i == conds.size() - 1) && (condsStack.size() > 0)) {

                // Popping restores the parent list and the index of the composite or single
                // condition in it. The while test then checks whether that condition was also its
                // parent's last element, so one leaf can close several levels in a row.
                conds = (List) condsStack.pop();
                i = ((Integer) indexStack.pop()).intValue();
                Object parentJunction = junctionStack.pop();

                if (currentJunction instanceof Junction) {

                    // A finished AND or OR junction is added whole to its parent target, which
                    // keeps its children grouped.
                    if (parentJunction instanceof Criteria) {
                        ((Criteria) parentJunction).add((Junction) currentJunction);
                    } else if (parentJunction instanceof Junction) {
                        ((Junction) parentJunction).add((Junction) currentJunction);
                    } else if (parentJunction instanceof CondNot) {
                        // When a junction sits under a CondNot, the CondNot closes with it: its frame
                        // is popped too and the negated junction goes to the target beneath it.
                        conds = (List) condsStack.pop();
                        i = ((Integer) indexStack.pop()).intValue();
                        final Object grandParentJunction = junctionStack.pop();
                        // Example: a top-level Not(And(B, C)). After C, the first pop yields the
                        // CondNot as parent and the second yields crit, so crit receives
                        // not(conjunction of B and C).
                        if (grandParentJunction instanceof Criteria) {
                            ((Criteria) grandParentJunction).add(Expression.not((Junction) currentJunction));
                        } else if (grandParentJunction instanceof Junction) {
                            ((Junction) grandParentJunction).add(Expression.not((Junction) currentJunction));
                        }
                        // Making the grandparent the new target lets the while loop carry on
                        // closing from the level outside the CondNot.
                        parentJunction = grandParentJunction;
                    }
                } else if (currentJunction instanceof CondNot) {
                    // cond is still the leaf just read from the one-element list, so its Criterion
                    // is built here and negated. Not(Eq(x, 1)) adds not(eq(x, 1)) to the parent
                    // target.
                    if (parentJunction instanceof Criteria) {
                        ((Criteria) parentJunction).add(Expression.not(createCreterion(cond)));
                    } else if (parentJunction instanceof Junction) {
                        ((Junction) parentJunction).add(Expression.not(createCreterion(cond)));
                    }
                }

                // Restoring the parent target means any following siblings in the restored list
                // are added to it.
                currentJunction = parentJunction;
            }
        }
    }

    /**
     * Maps one leaf condition to a Hibernate 2 Criterion by testing its family interface first and
     * then its concrete class. The first matching instanceof test wins, and a condition that
     * matches no branch ends in the exception at the bottom.
     */
    private Criterion createCreterion(final Cond cond) {

        if (cond instanceof PropertyValueCond) {

            final PropertyValueCond valueCond = (PropertyValueCond) cond;

            if (valueCond instanceof CondEq) {
                return Expression.eq(valueCond.getPropertyName(), valueCond.getValue());
            } else if (valueCond instanceof CondGe) {
                return Expression.ge(valueCond.getPropertyName(), valueCond.getValue());
            } else if (valueCond instanceof CondGt) {
                return Expression.gt(valueCond.getPropertyName(), valueCond.getValue());
            } else if (valueCond instanceof CondLe) {
                return Expression.le(valueCond.getPropertyName(), valueCond.getValue());
            } else if (valueCond instanceof CondLike) {
                final CondLike likeCond = (CondLike) valueCond;

                MatchMode mode = null;

                // The match code is a bit flag; any other value, including combined flags such as
                // ANYWHERE | END, falls back to ANYWHERE.
                switch (likeCond.getMatch()) {
                    case Match.ANYWHERE:
                        mode = MatchMode.ANYWHERE;
                        break;
                    case Match.END:
                        mode = MatchMode.END;
                        break;
                    case Match.EXACT:
                        mode = MatchMode.EXACT;
                        break;
                    case Match.START:
                        mode = MatchMode.START;
                        break;
                    default:
                        mode = MatchMode.ANYWHERE;
                }

                // ilike is reached only for conditions that are also CondLike, because this test
                // sits inside that branch. Both forms use the string value and the chosen
                // MatchMode rather than getValue.
                if (valueCond instanceof CondIlike) {
                    return Expression.ilike(valueCond.getPropertyName(), likeCond.getValueString(), mode);
                } else {
                    return Expression.like(valueCond.getPropertyName(), likeCond.getValueString(), mode);
                }
            } else if (valueCond instanceof CondLt) {
                return Expression.lt(valueCond.getPropertyName(), valueCond.getValue());
            }
        } else if (cond instanceof TwoPropertyCond) {

            final TwoPropertyCond twoCond = (TwoPropertyCond) cond;

            if (twoCond instanceof CondEqProperty) {
                return Expression.eqProperty(twoCond.getPropertyName(), twoCond.getOtherPropertyName());
            } else if (twoCond instanceof CondLeProperty) {
                return Expression.leProperty(twoCond.getPropertyName(), twoCond.getOtherPropertyName());
            } else if (twoCond instanceof CondLtProperty) {
                return Expression.ltProperty(twoCond.getPropertyName(), twoCond.getOtherPropertyName());
            }
        } else if (cond instanceof PropertyValuesCond) {

            final PropertyValuesCond valuesCond = (PropertyValuesCond) cond;

            if (valuesCond instanceof CondBetween) {

                final CondBetween betCond = (CondBetween) valuesCond;
                // between takes its bounds from getLo and getHi of the CondBetween view, not from
                // the values list.
                return Expression.between(valuesCond.getPropertyName(), betCond.getLo(), betCond.getHi());
            } else if (valuesCond instanceof CondIn) {
                return Expression.in(valuesCond.getPropertyName(), valuesCond.getValues());
            } else if (valuesCond instanceof CondNotIn) {
                // NOT IN is expressed as the negation of an IN over the same value list.
                return Expression.not(Expression.in(valuesCond.getPropertyName(), valuesCond.getValues()));
            }
        } else if (cond instanceof PropertyCond) {

            final PropertyCond propertyCond = (PropertyCond) cond;

            if (propertyCond instanceof CondNotNull) {
                return Expression.isNotNull(propertyCond.getPropertyName());
            } else if (propertyCond instanceof CondNull) {
                return Expression.isNull(propertyCond.getPropertyName());
            }
        }

        // Reached when a family interface matches but no concrete class does, or when no family
        // matches at all; the message carries the runtime class name.
        throw new IllegalArgumentException("not supported Cond type : " + cond.getClass().getName());
    }

    /**
     * Order 추가
     * 
     * @param crit Hibernate Criteria
     * @param filter 검색필터
     */
    public void appendOrder(final Criteria crit, final SearchFilter filter) {

        // Orders are added in list order, so the first entry is the primary sort key and later
        // ones only break ties.
        final List orders = filter.getOrders();

        for (int i = 0; i < orders.size(); i++) {
            final Order order = (Order) orders.get(i);

            if (order.isAscending()) {
                // The Hibernate Order class is written fully qualified because the imported Order
                // is the search library's own type.
                crit.addOrder(net.sf.hibernate.expression.Order.asc(order.getPropertyName()));
            } else {
                crit.addOrder(net.sf.hibernate.expression.Order.desc(order.getPropertyName()));
            }
        }
    }
}
