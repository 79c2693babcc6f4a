/*
 * Runs the shared CriteriaCases through Hibernate2QueryHelper against the Hibernate 2 database,
 * and checks that its setParameter binds values a Hibernate 2 query can match. The factory is
 * built once per class, while each test gets a fresh session from setUp that tearDown closes. list
 * builds a Criteria for Person, adds the filter's conditions and then its orders.
 */
package tle.searchutil.hibernate2;

import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;
import net.sf.hibernate.SessionFactory;

import tle.searchutil.Cond;
import tle.searchutil.CriteriaCases;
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
public class Hibernate2QueryHelperTest extends CriteriaCases {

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

	protected String list(SearchFilter filter) throws HibernateException {
		final Criteria crit = session.createCriteria(Person.class);
		helper.appendCriterion(crit, filter);
		helper.appendOrder(crit, filter);
		return People.names(crit.list());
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
		// Position 0 already holds the age value, so the filter's values start at 1. Only eve is
		// active, not a vip, a member and over 20, so the three wrapped values must match the
		// boolean columns.
		helper.setParameter(query, 1, values);
		assertEquals("eve", People.names(query.list()));
	}

	public void testConditionsWithoutExpressionAreRefused() {
		final Cond[] refused = { Restriction.ne("name", "Bob"), Restriction.idEq(new Long(1)),
			Restriction.geProperty("score", "age"), Restriction.gtProperty("score", "age"),
			Restriction.neProperty("score", "age"), Restriction.isEmpty("name"), Restriction.isNotEmpty("name") };
		// Each condition here must make appendCriterion throw IllegalArgumentException; if one
		// does not, the test fails and names that condition's class.
		for (int i = 0; i < refused.length; i++) {
			try {
				helper.appendCriterion(session.createCriteria(Person.class), new SearchFilter().addCond(refused[i]));
				fail(refused[i].getClass().getName());
			} catch (IllegalArgumentException expected) {
			}
		}
	}
}
