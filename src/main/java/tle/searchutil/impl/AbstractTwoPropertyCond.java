/*
 * Base for conditions that relate one named property to another named property rather than to a
 * value; both names are set once at construction.
 */
package tle.searchutil.impl;

import tle.searchutil.TwoPropertyCond;

	public abstract class AbstractTwoPropertyCond implements TwoPropertyCond {
	
		private String propertyName;
		/**
		 * Name of the second property, the one that propertyName is compared with.
		 */
		private String otherPropertyName;
	
		public AbstractTwoPropertyCond(String propertyName, 
				String otherPropertyName) {
			super();
			this.propertyName = propertyName;
			this.otherPropertyName = otherPropertyName;
		}
	
		public String getOtherPropertyName() {
			return otherPropertyName;
		}
	
		public String getPropertyName() {
			return propertyName;
		}
	
	}
