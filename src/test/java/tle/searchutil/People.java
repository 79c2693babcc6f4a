/*
 * Builds the test database for each Hibernate version. Each method configures a session factory on
 * its own named in-memory HSQLDB and lets hbm2ddl create the Person table. It then saves a fresh
 * set of the five rows in one transaction and returns the factory with that session closed. names
 * turns a query result into the comma-joined string the tests compare against.
 */
package tle.searchutil;

import java.util.List;

/**
 * Opens Hibernate 3 or Hibernate 2 on its own in-memory HSQLDB and saves the same five people in
 * both: Alice 30, Bob 25, Carol 35, Dave 40 and eve 22.
 */
public class People {

	/**
	 * Returns new objects on each call, so the two factories never save the same instances. The
	 * arguments are in the order id, name, age, score, note, active, member, vip, and tests such
	 * as idEq(3) finding Carol rely on these ids.
	 */
	static Person[] rows() {
		return new Person[] {
			new Person(1, "Alice", 30, 80, "lead", true, true, true),
			new Person(2, "Bob", 25, 25, null, false, true, false),
			new Person(3, "Carol", 35, 90, null, true, false, false),
			new Person(4, "Dave", 40, 35, "new", false, false, true),
			new Person(5, "eve", 22, 60, null, true, true, false) };
	}

	public static org.hibernate.SessionFactory hibernate3() {
		final org.hibernate.SessionFactory factory = new org.hibernate.cfg.Configuration()
			.addResource("tle/searchutil/hibernate3/Person.hbm.xml")
			.setProperty("hibernate.dialect", "org.hibernate.dialect.HSQLDialect")
			.setProperty("hibernate.connection.driver_class", "org.hsqldb.jdbc.JDBCDriver")
			.setProperty("hibernate.connection.url", "jdbc:hsqldb:mem:hibernate3")
			.setProperty("hibernate.connection.username", "SA")
			.setProperty("hibernate.hbm2ddl.auto", "create")
			.buildSessionFactory();
		final org.hibernate.Session session = factory.openSession();
		final org.hibernate.Transaction transaction = session.beginTransaction();
		final Person[] rows = rows();
		for (int i = 0; i < rows.length; i++)
			session.save(rows[i]);
		// Commits before returning so the rows are visible to the sessions the tests open later.
		transaction.commit();
		session.close();
		return factory;
	}

	public static net.sf.hibernate.SessionFactory hibernate2() throws net.sf.hibernate.HibernateException {
		final net.sf.hibernate.SessionFactory factory = new net.sf.hibernate.cfg.Configuration()
			.addResource("tle/searchutil/hibernate2/Person.hbm.xml")
			.setProperty("hibernate.dialect", "net.sf.hibernate.dialect.HSQLDialect")
			.setProperty("hibernate.connection.driver_class", "org.hsqldb.jdbc.JDBCDriver")
			.setProperty("hibernate.connection.url", "jdbc:hsqldb:mem:hibernate2")
			.setProperty("hibernate.connection.username", "SA")
			.setProperty("hibernate.cache.provider_class", "net.sf.hibernate.cache.HashtableCacheProvider")
			.setProperty("hibernate.hbm2ddl.auto", "create")
			.buildSessionFactory();
		final net.sf.hibernate.Session session = factory.openSession();
		final net.sf.hibernate.Transaction transaction = session.beginTransaction();
		final Person[] rows = rows();
		for (int i = 0; i < rows.length; i++)
			session.save(rows[i]);
		transaction.commit();
		session.close();
		return factory;
	}

	/**
	 * The names of the people in the list, in its order, joined with commas.
	 */
	public static String names(List people) {
		// An empty list gives the empty string; otherwise the names are joined with a comma and no
		// space, for example "Dave,eve".
		final StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < people.size(); i++) {
			if (i > 0)
				buffer.append(",");
			buffer.append(((Person) people.get(i)).getName());
		}
		return buffer.toString();
	}
}
