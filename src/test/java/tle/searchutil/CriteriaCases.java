/*
 * Holds the filter cases that both Hibernate test classes run through their own Criteria helper,
 * so one set of expected names checks both versions. A subclass supplies list, which builds a
 * Criteria from a SearchFilter and returns the matching names. criteria wraps list and adds an
 * ascending id order when the filter has none, so the joined names come out in a fixed order.
 * Every expectation is worked out from the five people that People saves.
 */
package tle.searchutil;

import junit.framework.TestCase;

/**
 * The filters both Criteria helpers must find the same people for; each helper's test runs them
 * through its own Hibernate version.
 */
public abstract class CriteriaCases extends TestCase {

	/**
	 * The names of the people a Criteria finds after the helper puts the filter's conditions and
	 * orders onto it.
	 */
	protected abstract String list(SearchFilter filter) throws Exception;

	/**
	 * As list, in id order when the filter has no order of its own.
	 */
	protected String criteria(SearchFilter filter) throws Exception {
		// Without an order the database may return rows in any order; order("id", true) sorts
		// ascending, so like "ve" with Match.END gives "Dave,eve" rather than possibly "eve,Dave".
		return list(filter.hasOrders() ? filter : filter.addOrder(Restriction.order("id", true)));
	}

	protected String criteria(Cond cond) throws Exception {
		return criteria(new SearchFilter().addCond(cond));
	}

	public void testCriterionAndOrder() throws Exception {
		final SearchFilter filter = new SearchFilter()
			.addCond(Restriction.or(Restriction.lt("age", new Integer(26)), Restriction.eq("name", "Dave")))
			.addCond(Restriction.not(Restriction.eq("name", "Bob")))
			.addOrder(Restriction.order("age", false));
		// Age under 26 or named Dave gives Bob, Dave and eve, and dropping Bob leaves Dave 40 and
		// eve 22; age descending puts Dave first.
		assertEquals("Dave,eve", criteria(filter));
	}

	public void testNestedGroupsAndNot() throws Exception {
		assertEquals("Alice", criteria(Restriction.or(
			Restriction.and(Restriction.eq("name", "Alice"), Restriction.eq("age", 30)),
			Restriction.and(Restriction.eq("name", "Bob"), Restriction.gt("age", new Integer(100))))));
		assertEquals("Alice,Carol,eve", criteria(new SearchFilter()
			.addCond(Restriction.and(Restriction.gt("age", new Integer(20)), Restriction.not(Restriction.eq("name", "Bob"))))
			.addCond(Restriction.lt("age", new Integer(40)))));
		assertEquals("Bob", criteria(new SearchFilter()
			.addCond(Restriction.and(Restriction.gt("age", new Integer(20)),
				Restriction.or(Restriction.eq("name", "Bob"), Restriction.eq("name", "Dave"))))
			.addCond(Restriction.lt("age", new Integer(40)))));
		assertEquals("Carol,Dave", criteria(new SearchFilter()
			.addCond(Restriction.not(Restriction.or(Restriction.eq("name", "Alice"), Restriction.lt("age", new Integer(23)))))
			.addCond(Restriction.gt("age", new Integer(30)))));
		// The empty or() group restricts nothing here: age above 20 and below 30 alone gives Bob
		// 25 and eve 22, which is the whole expected result.
		assertEquals("Bob,eve", criteria(new SearchFilter()
			.addCond(Restriction.and(Restriction.gt("age", new Integer(20)), Restriction.or()))
			.addCond(Restriction.lt("age", new Integer(30)))));
	}

	public void testLikeMatchModesAndValueLists() throws Exception {
		assertEquals("Carol", criteria(Restriction.like("name", "ar")));
		assertEquals("Dave", criteria(Restriction.like("name", "Da", Match.START)));
		assertEquals("Dave,eve", criteria(Restriction.like("name", "ve", Match.END)));
		assertEquals("Bob", criteria(Restriction.like("name", "Bob", Match.EXACT)));
		assertEquals("eve", criteria(Restriction.ilike("name", "E", Match.START)));
		assertEquals("Bob,Dave,eve",
			criteria(Restriction.in("age", new Object[] { new Integer(22), new Integer(25) }).addValue(new Integer(40))));
		assertEquals("Alice,Carol",
			criteria(Restriction.notIn("age", new Object[] { new Integer(22), new Integer(25) }).addValue(new Integer(40))));
		assertEquals("Alice,Bob", criteria(Restriction.between("age", new Integer(25), new Integer(30))));
		// Score equals age only for Bob (25 and 25), and score is below age only for Dave (35
		// against 40).
		assertEquals("Bob", criteria(Restriction.eqProperty("score", "age")));
		assertEquals("Dave", criteria(Restriction.ltProperty("score", "age")));
	}
}
