/*
 * Immutable holder for one suggested contact. The constructor swaps null for an empty string in
 * the four detail fields, so their getters never return null, while id and name are kept as given.
 */
package com.dalralia.minutespro;

// One contact offered in a name suggestion list:
//	the person id (0 when not stored yet), the name and its four details.

final class ContactItem {

	/**
	 * A boxed Long stored exactly as passed, so getId returns null if null was given.
	 */
	private final Long id;
	private final String name;
	private final String email;
	private final String desg;
	private final String org;
	private final String dept;

	ContactItem( Long id, String name, String email, String desg, String org, String dept ) {
		this.id = id;
		this.name = name;
		this.email = email == null ? "" : email;
		this.desg = desg == null ? "" : desg;
		this.org = org == null ? "" : org;
		this.dept = dept == null ? "" : dept;
	}

	final Long getId() {
		return id;
	}

	final String getName() {
		return name;
	}

	final String getEmail() {
		return email;
	}

	final String getDesg() {
		return desg;
	}

	final String getOrg() {
		return org;
	}

	final String getDept() {
		return dept;
	}

	// The adapter's default filtering and the drop-down both show the name.
	@Override
	public final String toString() {
		return name;
	}
}
