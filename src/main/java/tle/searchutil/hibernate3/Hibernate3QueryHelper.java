/*
 * Converts a search filter into Hibernate 3 query constraints as a subclass of QueryHelper. It
 * binds positional values onto a Query, builds Criterion objects from the filter's condition tree
 * through Restrictions, and appends sort orders to a Criteria. appendCriterion walks nested AND,
 * OR and single-wrapper conditions iteratively, with three parallel stacks recording the list,
 * index and target that were active before each nested level. createCreterion turns each leaf into
 * one Criterion, covering identifier, not-equal, property-comparison and collection-emptiness
 * checks as well. All walking state is local to one call; the class declares no fields.
 */
package tle.searchutil.hibernate3;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Junction;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;

import tle.searchutil.CompositeCond;
import tle.searchutil.Cond;
import tle.searchutil.Match;
import tle.searchutil.OneZero;
import tle.searchutil.Order;
import tle.searchutil.PropertyCond;
import tle.searchutil.PropertyValueCond;
import tle.searchutil.PropertyValuesCond;
import tle.searchutil.QueryHelper;
import tle.searchutil.SearchFilter;
import tle.searchutil.SingleCond;
import tle.searchutil.TrueFalse;
import tle.searchutil.TwoPropertyCond;
import tle.searchutil.YesNo;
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

/**
 * 쿼리와 {@link Criteria}관련하여 헬퍼 메소드를 구현
 * 
 */
public class Hibernate3QueryHelper extends QueryHelper {

    /**
     * 파라미터 설정
     * 
     * @param query 쿼리
     * @param startIdx 시작 위치
     * @param parameterValues 파라미터 값
     */
    public void setParameter(final Query query, final int startIdx, final List parameterValues) {

        // Value i is bound at position startIdx + i; for example, startIdx 0 and values [a, b] set
        // positions 0 and 1, and an empty list binds nothing.
        for (int i = 0; i < parameterValues.size(); i++) {

            final Object value = parameterValues.get(i);

            // YesNo, OneZero and TrueFalse fix the Hibernate type to yes/no, boolean or
            // true/false; other values, including null, use the untyped binding.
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

        // One frame per open composite or single condition is pushed onto all three stacks at once
        // and popped from all three at once, so their sizes always match.
        final Stack condsStack = new Stack();
        final Stack indexStack = new Stack();
        final Stack junctionStack = new Stack();

        List conds = filter.getConds();

        // The target receiving leaf Criteria starts as the Criteria. It is replaced by a new
        // Junction for an AND or OR, or by the SingleCond itself while its wrapped condition is
        // handled.
        Object currentJunction = crit;

        // Example: [And(B, Or(C, D))]. B goes into a conjunction and C and D into a disjunction.
        // At D the disjunction is closed into the conjunction; since Or was also the last child,
        // the same while loop then closes the conjunction into crit. That leaves index 0 of a
        // one-element top list with an empty stack, so the walk ends.
        loop: for (int i = 0; i < conds.size(); i++) {

            final Cond cond = (Cond) conds.get(i);

            if (cond instanceof CompositeCond) {

                condsStack.push(conds);

                indexStack.push(new Integer(i));

                junctionStack.push(currentJunction);

                if (cond instanceof CondAnd) {
                    currentJunction = Restrictions.conjunction();
                } else if (cond instanceof CondOr) {
                    currentJunction = Restrictions.disjunction();
                }

                conds = ((CompositeCond) cond).getConds();
                // i = -1 lets the loop increment start the child list at index 0; an empty child
                // list has no element to end it, so it goes straight to the closing step below.
                i = -1;
                if (conds.size() > 0) {
                    continue loop;
                }
            } else if (cond instanceof SingleCond) {

                // A SingleCond becomes a one-element list holding its wrapped condition, and the
                // SingleCond itself is kept as the target so that the closing step can act on it.
                condsStack.push(conds);

                indexStack.push(new Integer(i));

                junctionStack.push(currentJunction);

                // With a SingleCond as target, a leaf child fits neither the Criteria nor the
                // Junction branch below and is not added here; it is built and negated when the
                // frame closes.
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

            // Closing happens after a list's last element, or on entering an empty one, and while a
            // parent frame exists, once for every level that ends at this element.
            while ((i == conds.size() - 1) && (condsStack.size() > 0)) {

                // The popped index points at the composite or single condition in its parent list,
                // so the while test can immediately close the parent too when that condition was
                // its last element.
                conds = (List) condsStack.pop();
                i = ((Integer) indexStack.pop()).intValue();
                Object parentJunction = junctionStack.pop();

                if (currentJunction instanceof Junction) {

                    // A completed conjunction or disjunction is added as one Criterion to its
                    // parent, keeping its children grouped.
                    if (parentJunction instanceof Criteria) {
                        ((Criteria) parentJunction).add((Junction) currentJunction);
                    } else if (parentJunction instanceof Junction) {
                        ((Junction) parentJunction).add((Junction) currentJunction);
                    } else if (parentJunction instanceof CondNot) {
                        // A junction under a CondNot closes together with the CondNot: its frame is
                        // popped too and the negated junction goes to the target below it.
                        conds = (List) condsStack.pop();
                        i = ((Integer) indexStack.pop()).intValue();
                        final Object grandParentJunction = junctionStack.pop();
                        // Example: a top-level Not(Or(B, C)). After C, the first pop returns the
                        // CondNot and the second returns crit, so crit gets not(disjunction of B
                        // and C).
                        if (grandParentJunction instanceof Criteria) {
                            ((Criteria) grandParentJunction).add(Restrictions.not((Junction) currentJunction));
                        } else if (grandParentJunction instanceof Junction) {
                            ((Junction) grandParentJunction).add(Restrictions.not((Junction) currentJunction));
                        }
                        // The grandparent becomes the target so that closing continues outside the
                        // CondNot and later siblings go to the right place.
                        parentJunction = grandParentJunction;
                    }
                } else if (currentJunction instanceof CondNot) {
                    // The leaf read from the one-element list is only turned into a Criterion
                    // here, wrapped in not; Not(IsNull(p)) adds not(isNull(p)) to the parent.
                    if (parentJunction instanceof Criteria) {
                        ((Criteria) parentJunction).add(Restrictions.not(createCreterion(cond)));
                    } else if (parentJunction instanceof Junction) {
                        ((Junction) parentJunction).add(Restrictions.not(createCreterion(cond)));
                    }
                }

                // Further siblings in the restored list are added to this restored target.
                currentJunction = parentJunction;
            }
        }
    }

    /**
     * Maps one leaf condition to a Hibernate 3 Criterion by testing its family interface and then
     * its concrete class. The first matching instanceof test decides, and a condition matching no
     * branch ends in the exception at the bottom.
     */
    private Criterion createCreterion(final Cond cond) {

        if (cond instanceof PropertyValueCond) {

            final PropertyValueCond valueCond = (PropertyValueCond) cond;

            if (valueCond instanceof CondEq) {
                return Restrictions.eq(valueCond.getPropertyName(), valueCond.getValue());
            } else if (valueCond instanceof CondGe) {
                return Restrictions.ge(valueCond.getPropertyName(), valueCond.getValue());
            } else if (valueCond instanceof CondGt) {
                return Restrictions.gt(valueCond.getPropertyName(), valueCond.getValue());
            } else if (valueCond instanceof CondIdEq) {
                // idEq compares the entity identifier with the value, so any property name on the
                // condition is not used.
                return Restrictions.idEq(valueCond.getValue());
            } else if (valueCond instanceof CondLe) {
                return Restrictions.le(valueCond.getPropertyName(), valueCond.getValue());
            } else if (valueCond instanceof CondLike) {
                final CondLike likeCond = (CondLike) valueCond;

                MatchMode mode = null;

                // Match codes are flags; anything else, e.g. END | EXACT, means ANYWHERE.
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

                // ilike is reached only for conditions that are also CondLike, as the test is
                // nested in that branch; both forms use getValueString and the chosen MatchMode.
                if (valueCond instanceof CondIlike) {
                    return Restrictions.ilike(valueCond.getPropertyName(), likeCond.getValueString(), mode);
                } else {
                    return Restrictions.like(valueCond.getPropertyName(), likeCond.getValueString(), mode);
                }
            } else if (valueCond instanceof CondLt) {
                return Restrictions.lt(valueCond.getPropertyName(), valueCond.getValue());
            } else if (valueCond instanceof CondNe) {
                // CondNe maps to a not-equal comparison against the single value.
                return Restrictions.ne(valueCond.getPropertyName(), valueCond.getValue());
            }
        } else if (cond instanceof TwoPropertyCond) {

            final TwoPropertyCond twoCond = (TwoPropertyCond) cond;

            // These conditions compare two properties of the same entity, so no value is bound;
            // for example, eqProperty(a, b) keeps rows where a equals b.
            if (twoCond instanceof CondEqProperty) {
                return Restrictions.eqProperty(twoCond.getPropertyName(), twoCond.getOtherPropertyName());
            } else if (twoCond instanceof CondGeProperty) {
                return Restrictions.geProperty(twoCond.getPropertyName(), twoCond.getOtherPropertyName());
            } else if (twoCond instanceof CondGtProperty) {
                return Restrictions.gtProperty(twoCond.getPropertyName(), twoCond.getOtherPropertyName());
            } else if (twoCond instanceof CondLeProperty) {
                return Restrictions.leProperty(twoCond.getPropertyName(), twoCond.getOtherPropertyName());
            } else if (twoCond instanceof CondLtProperty) {
                return Restrictions.ltProperty(twoCond.getPropertyName(), twoCond.getOtherPropertyName());
            } else if (twoCond instanceof CondNeProperty) {
                return Restrictions.neProperty(twoCond.getPropertyName(), twoCond.getOtherPropertyName());
            }
        } else if (cond instanceof PropertyValuesCond) {

            final PropertyValuesCond valuesCond = (PropertyValuesCond) cond;

            if (valuesCond instanceof CondBetween) {

                final CondBetween betCond = (CondBetween) valuesCond;
                // between uses the CondBetween bounds from getLo and getHi rather than the values
                // list.
                return Restrictions.between(valuesCond.getPropertyName(), betCond.getLo(), betCond.getHi());
            } else if (valuesCond instanceof CondIn) {
                return Restrictions.in(valuesCond.getPropertyName(), valuesCond.getValues());
            } else if (valuesCond instanceof CondNotIn) {
                // NOT IN is built as the negation of an IN over the same values.
                return Restrictions.not(Restrictions.in(valuesCond.getPropertyName(), valuesCond.getValues()));
            }
        } else if (cond instanceof PropertyCond) {

            final PropertyCond propertyCond = (PropertyCond) cond;

            // isEmpty and isNotEmpty test whether a collection property has elements, unlike the
            // null checks below, which test the value itself.
            if (propertyCond instanceof CondEmpty) {
                return Restrictions.isEmpty(propertyCond.getPropertyName());
            } else if (propertyCond instanceof CondNotEmpty) {
                return Restrictions.isNotEmpty(propertyCond.getPropertyName());
            } else if (propertyCond instanceof CondNotNull) {
                return Restrictions.isNotNull(propertyCond.getPropertyName());
            } else if (propertyCond instanceof CondNull) {
                return Restrictions.isNull(propertyCond.getPropertyName());
            }
        }

        // Reached when a family interface matches but none of its concrete classes do, or when no
        // family matches; the message carries the runtime class name.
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
        // entries break ties.
        final List orders = filter.getOrders();

        for (int i = 0; i < orders.size(); i++) {
            final Order order = (Order) orders.get(i);

            if (order.isAscending()) {
                // Hibernate's Order is written fully qualified because the imported Order is the
                // search library's own type.
                crit.addOrder(org.hibernate.criterion.Order.asc(order.getPropertyName()));
            } else {
                crit.addOrder(org.hibernate.criterion.Order.desc(order.getPropertyName()));
            }
        }
    }
}
