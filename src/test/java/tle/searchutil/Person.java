/*
 * Plain entity with an id, a name, two ints, a nullable note and three boolean flags, mapped by
 * the Person.hbm.xml files that People loads and filled by Hibernate through its getters and
 * setters.
 */
package tle.searchutil;

/**
 * The entity the tests and the example search, mapped for both Hibernate versions.
 */
public class Person {

	private Long id;
	private String name;
	private int age;
	private int score;
	private String note;
	private boolean active;
	private boolean member;
	private boolean vip;

	/**
	 * Hibernate needs a no-argument constructor to create instances when it loads rows.
	 */
	public Person() {
	}

	public Person(long id, String name, int age, int score, String note, boolean active, boolean member, boolean vip) {
		this.id = new Long(id);
		this.name = name;
		this.age = age;
		this.score = score;
		this.note = note;
		this.active = active;
		this.member = member;
		this.vip = vip;
	}

	public Long getId() { return id; }
	public void setId(Long id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public int getAge() { return age; }
	public void setAge(int age) { this.age = age; }
	public int getScore() { return score; }
	public void setScore(int score) { this.score = score; }
	public String getNote() { return note; }
	public void setNote(String note) { this.note = note; }
	public boolean isActive() { return active; }
	public void setActive(boolean active) { this.active = active; }
	public boolean isMember() { return member; }
	public void setMember(boolean member) { this.member = member; }
	public boolean isVip() { return vip; }
	public void setVip(boolean vip) { this.vip = vip; }

	/**
	 * Gives text in the form "Alice (30)", which is what printing a list of people shows.
	 */
	public String toString() {
		return name + " (" + age + ")";
	}
}
