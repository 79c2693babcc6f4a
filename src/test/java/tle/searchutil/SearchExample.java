package tle.searchutil;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;

import tle.searchutil.hibernate3.Hibernate3QueryHelper;

/**
 * A short runnable example, not a test: one SearchFilter written as HQL text by QueryHelper and run
 * on Hibernate 3, then the same filter put onto a Criteria; both print the same people. The people
 * are the ones the tests save in an in-memory HSQLDB.
 */
public class SearchExample {

	public static void main(String[] args) {
		final SessionFactory factory = People.hibernate3();
		final Session session = factory.openSession();
		final Hibernate3QueryHelper helper = new Hibernate3QueryHelper();

		// Age at least 25 leaves Alice, Bob, Carol and Dave; Dave's note is "new" and his name
		// doesn't start with "Al", so both ways print Carol, Alice, Bob.
		final SearchFilter filter = new SearchFilter()
			.addCond(Restriction.ge("age", new Integer(25)))
			.addCond(Restriction.or(Restriction.isNull("note"), Restriction.like("name", "Al", Match.START)))
			.addOrder(Restriction.order("age", false));

		final StringBuffer where = new StringBuffer();
		final List values = helper.appendWherePart(filter, "p", where);
		final String orderBy = helper.appendOrderPart(filter, "p", null).toString();
		System.out.println("where:         " + where);
		System.out.println("order by:      " + orderBy);
		System.out.println("values:        " + values);

		final Query query = session.createQuery("from Person p where " + where + " order by " + orderBy);
		// Position 0 is the first ? in the where text, since the order-by part has none.
		helper.setParameter(query, 0, values);
		System.out.println("HQL rows:      " + query.list());

		final Criteria crit = session.createCriteria(Person.class);
		helper.appendCriterion(crit, filter);
		helper.appendOrder(crit, filter);
		System.out.println("Criteria rows: " + crit.list());

		session.close();
		factory.close();
	}
}
