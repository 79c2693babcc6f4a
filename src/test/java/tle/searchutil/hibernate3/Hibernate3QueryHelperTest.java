/*
 * Runs the shared CriteriaCases through Hibernate3QueryHelper against the Hibernate 3 database,
 * and also checks its setParameter and idEq. The factory is built once per class, and each test
 * works in a session opened by setUp and closed by tearDown. None of the methods declare
 * HibernateException, which is unchecked in Hibernate 3.
 */
package tle.searchutil.hibernate3;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;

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
 * Hibernate3QueryHelper binding values to a real Hibernate 3 query and filling a real Criteria.
 */
public class Hibernate3QueryHelperTest extends CriteriaCases {

	private static SessionFactory factory;

	private final Hibernate3QueryHelper helper = new Hibernate3QueryHelper();

	private Session session;

	protected void setUp() {
		if (factory == null)
			factory = People.hibernate3();
		session = factory.openSession();
	}

	protected void tearDown() {
		session.close();
	}

	protected String list(SearchFilter filter) {
		final Criteria crit = session.createCriteria(Person.class);
		helper.appendCriterion(crit, filter);
		helper.appendOrder(crit, filter);
		return People.names(crit.list());
	}

	public void testSetParameter() {
		final SearchFilter filter = new SearchFilter()
			.addCond(Restriction.eq("active", YesNo.TRUE))
			.addCond(Restriction.eq("vip", OneZero.FALSE))
			.addCond(Restriction.eq("member", TrueFalse.TRUE));
		final StringBuffer where = new StringBuffer();
		final List values = new QueryHelper().appendWherePart(filter, "p", where);
		final Query query = session.createQuery("from Person p where p.age > ? and " + where + " order by p.id");
		query.setParameter(0, new Integer(20));
		// The filter's three values are bound from position 1 on, after the age bound at 0; eve is
		// the only active, non-vip member over 20.
		helper.setParameter(query, 1, values);
		assertEquals("eve", People.names(query.list()));
	}

	public void testIdEq() throws Exception {
		// idEq compares the identifier, and id 3 belongs to Carol in the rows People saves.
		assertEquals("Carol", criteria(Restriction.idEq(new Long(3))));
	}
}
