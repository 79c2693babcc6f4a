/*
 * Checks the HQL text QueryHelper writes for a filter and the values it collects, then runs that
 * text on the Hibernate 3 database from People to see which people it finds. appendWherePart fills
 * a buffer with the where text and returns the values in placeholder order. find pastes the where
 * and order text into a query and binds those values from position 0.
 */
package tle.searchutil;

import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;

import tle.searchutil.hibernate3.Hibernate3QueryHelper;

/**
 * The where and order-by text that QueryHelper writes, its values, and the rows that text finds
 * when run as HQL on Hibernate 3.
 */
public class QueryHelperTest extends TestCase {

	private static SessionFactory factory;

	/**
	 * The factory is static and built once for the class, so every test reads the same five rows.
	 */
	protected void setUp() {
		if (factory == null)
			factory = People.hibernate3();
	}

	private String find(String where, List values, String orderBy) {
		final Session session = factory.openSession();
		try {
			final Query query = session.createQuery("from Person p where " + where + " order by " + orderBy);
			// Values are bound in list order starting at the first placeholder, which is the order
			// in which appendWherePart emitted them.
			new Hibernate3QueryHelper().setParameter(query, 0, values);
			return People.names(query.list());
		} finally {
			session.close();
		}
	}

	public void testWherePart() {
		final SearchFilter filter = new SearchFilter()
			.addCond(Restriction.between("age", new Integer(22), new Integer(35)))
			.addCond(Restriction.or(Restriction.isNull("note"), Restriction.like("name", "Al", Match.START)))
			.addCond(Restriction.not(Restriction.eq("name", "eve")))
			.addCond(Restriction.in("score", new Object[] { new Integer(80), new Integer(90), new Integer(60) }));
		final StringBuffer where = new StringBuffer();
		final List values = new QueryHelper().appendWherePart(filter, "p", where);

		assertEquals("(p.age between ? and ? and (p.note is null or p.name like ?) and not p.name = ? and p.score in (?,?,?))",
			where.toString());
		assertEquals(Arrays.asList(new Object[] { new Integer(22), new Integer(35), "Al%", "eve",
			new Integer(80), new Integer(90), new Integer(60) }), values);
		// Ages 22 to 35 keep Alice, Bob, Carol and eve, and all four have a null note or a name
		// starting with Al. Dropping eve and keeping only scores 80, 90 or 60 leaves Alice 80 and
		// Carol 90.
		assertEquals("Alice,Carol", find(where.toString(), values, "p.id"));
	}

	public void testOrderPart() {
		final SearchFilter filter = new SearchFilter()
			.addOrder(Restriction.order("active", false))
			.addOrder(Restriction.order("age", true));
		// Even with a null buffer, appendOrderPart returns the text, as this assertion needs.
		final String orderBy = new QueryHelper().appendOrderPart(filter, "p", null).toString();

		assertEquals("p.active desc, p.age asc", orderBy);
		// find always writes a where clause, so "1 = 1" with no values stands for no condition.
		// Active people (eve 22, Alice 30, Carol 35) sort first by age, followed by Bob and Dave.
		assertEquals("eve,Alice,Carol,Bob,Dave", find("1 = 1", Arrays.asList(new Object[0]), orderBy));
	}

	private List values(Cond cond, String expectedWhere) {
		final StringBuffer where = new StringBuffer();
		final List values = new QueryHelper().appendWherePart(new SearchFilter().addCond(cond), "p", where);
		assertEquals(expectedWhere, where.toString());
		return values;
	}

	public void testLikeWildcardsFollowTheMatchMode() {
		assertEquals(Arrays.asList(new Object[] { "%ab%" }), values(Restriction.like("name", "ab"), "(p.name like ?)"));
		assertEquals(Arrays.asList(new Object[] { "ab%" }), values(Restriction.like("name", "ab", Match.START), "(p.name like ?)"));
		assertEquals(Arrays.asList(new Object[] { "%ab" }), values(Restriction.like("name", "ab", Match.END), "(p.name like ?)"));
		assertEquals(Arrays.asList(new Object[] { "ab" }), values(Restriction.like("name", "ab", Match.EXACT), "(p.name like ?)"));
	}

	public void testValueListsPropertiesAndId() {
		final Cond in = Restriction.in("age", new Object[] { new Integer(22), new Integer(25) }).addValue(new Integer(40));
		assertEquals(Arrays.asList(new Object[] { new Integer(22), new Integer(25), new Integer(40) }),
			values(in, "(p.age in (?,?,?))"));
		// Values passed through the constructor come first and addValue appends after them, so
		// notIn keeps 40 and then 30.
		assertEquals(Arrays.asList(new Object[] { new Integer(40), new Integer(30) }),
			values(Restriction.notIn("age", Arrays.asList(new Object[] { new Integer(40) })).addValue(new Integer(30)), "(p.age not in (?,?))"));
		assertEquals(Arrays.asList(new Object[0]), values(Restriction.ltProperty("score", "age"), "(p.score < p.age)"));
		assertEquals(Arrays.asList(new Object[] { new Long(3) }), values(Restriction.idEq(new Long(3)), "(p.id = ?)"));
	}
}
