package tle.searchutil.hibernate2;

import java.util.List;

import junit.framework.TestCase;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;
import net.sf.hibernate.SessionFactory;

import tle.searchutil.Cond;
import tle.searchutil.Match;
import tle.searchutil.OneZero;
import tle.searchutil.People;
import tle.searchutil.Person;
import tle.searchutil.QueryHelper;
import tle.searchutil.Restriction;
import tle.searchutil.SearchFilter;
import tle.searchutil.TrueFalse;
import tle.searchutil.YesNo;

/**
 * Hibernate2QueryHelper binding values to a real Hibernate 2 query and filling a real Criteria.
 */
public class Hibernate2QueryHelperTest extends TestCase {

	private static SessionFactory factory;

	private final Hibernate2QueryHelper helper = new Hibernate2QueryHelper();

	private Session session;

	protected void setUp() throws HibernateException {
		if (factory == null)
			factory = People.hibernate2();
		session = factory.openSession();
	}

	protected void tearDown() throws HibernateException {
		session.close();
	}

	private String criteria(SearchFilter filter) throws HibernateException {
		final Criteria crit = session.createCriteria(Person.class);
		helper.appendCriterion(crit, filter);
		helper.appendOrder(crit, filter.hasOrders() ? filter : filter.addOrder(Restriction.order("id", true)));
		return People.names(crit.list());
	}

	private String criteria(Cond cond) throws HibernateException {
		return criteria(new SearchFilter().addCond(cond));
	}

	public void testSetParameter() throws HibernateException {
		final SearchFilter filter = new SearchFilter()
			.addCond(Restriction.eq("active", YesNo.TRUE))
			.addCond(Restriction.eq("vip", OneZero.FALSE))
			.addCond(Restriction.eq("member", TrueFalse.TRUE));
		final StringBuffer where = new StringBuffer();
		final List values = new QueryHelper().appendWherePart(filter, "p", where);
		final Query query = session.createQuery("from Person p where p.age > ? and " + where + " order by p.id");
		query.setParameter(0, new Integer(20));
		helper.setParameter(query, 1, values);
		assertEquals("eve", People.names(query.list()));
	}

	public void testCriterionAndOrder() throws HibernateException {
		final SearchFilter filter = new SearchFilter()
			.addCond(Restriction.or(Restriction.lt("age", new Integer(26)), Restriction.eq("name", "Dave")))
			.addCond(Restriction.not(Restriction.eq("name", "Bob")))
			.addOrder(Restriction.order("age", false));
		assertEquals("Dave,eve", criteria(filter));
	}

	public void testNestedGroupsAndNot() throws HibernateException {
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
	}

	public void testConditionsWithoutExpressionAreRefused() throws HibernateException {
		final Cond[] refused = { Restriction.ne("name", "Bob"), Restriction.idEq(new Long(1)),
			Restriction.geProperty("score", "age"), Restriction.gtProperty("score", "age"),
			Restriction.neProperty("score", "age"), Restriction.isEmpty("name"), Restriction.isNotEmpty("name") };
		for (int i = 0; i < refused.length; i++) {
			try {
				helper.appendCriterion(session.createCriteria(Person.class), new SearchFilter().addCond(refused[i]));
				fail(refused[i].getClass().getName());
			} catch (IllegalArgumentException expected) {
			}
		}
	}

	public void testLikeMatchModesAndValueLists() throws HibernateException {
		assertEquals("Carol", criteria(Restriction.like("name", "ar")));
		assertEquals("Dave", criteria(Restriction.like("name", "Da", Match.START)));
		assertEquals("Dave,eve", criteria(Restriction.like("name", "ve", Match.END)));
		assertEquals("Bob", criteria(Restriction.like("name", "Bob", Match.EXACT)));
		assertEquals("eve", criteria(Restriction.ilike("name", "E", Match.START)));
		assertEquals("Bob,Dave,eve",
			criteria(Restriction.in("age", new Object[] { new Integer(22), new Integer(25) }).addValue(new Integer(40))));
		assertEquals("Alice,Carol", criteria(Restriction.notIn("age", new Object[] { new Integer(22), new Integer(25) }).addValue(new Integer(40))));
		assertEquals("Alice,Bob", criteria(Restriction.between("age", new Integer(25), new Integer(30))));
		assertEquals("Bob", criteria(Restriction.eqProperty("score", "age")));
		assertEquals("Dave", criteria(Restriction.ltProperty("score", "age")));
	}
}
