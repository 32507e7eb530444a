/*
 * Display priority IDs with explicit codes matching declaration order, resolved by forValue
 * through a map each constructor fills.
 */
package GARDETEC.Model;

import java.util.HashMap;

//TODO: names and mappings
public enum TheDisplayPriorityID {
	eNull_Screen(0),
	eTactical_Screen(1),
	/**
	 * Code 2 equals the number of screens declared above it.
	 */
	TotalDisplayPriorityIDCount(2);
	private int intValue;

	private static HashMap<Integer, TheDisplayPriorityID> mappings;

	/**
	 * Gives the constructor the map it may not read directly as a static field, creating it on
	 * first call.
	 */
	private static java.util.HashMap<Integer, TheDisplayPriorityID> getMappings() {
		if (mappings == null) {
			synchronized (TheDisplayPriorityID.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, TheDisplayPriorityID>();
				}
			}
		}
		return mappings;
	}

	private TheDisplayPriorityID(int value) {
		intValue = value;
		getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	/**
	 * Codes other than 0, 1 and 2 return null.
	 */
	public static TheDisplayPriorityID forValue(int value) {
		return getMappings().get(value);
	}
}
