/*
 * Sort instruction naming one property and a direction, where asc set to true means ascending;
 * both values are fixed at construction.
 */
package tle.searchutil.impl;

import tle.searchutil.Order;

public class OrderImpl implements Order {

	private String propertyName;
	private boolean ascending;
	
	public OrderImpl(String propertyName, boolean asc) {
		super();
		this.propertyName = propertyName;
		this.ascending = asc;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public boolean isAscending() {
		return ascending;
	}

}
