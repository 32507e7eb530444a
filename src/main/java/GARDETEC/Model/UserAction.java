/*
 * Maps user actions to int codes through a shared map that the constructor fills, from -1 for none
 * up to 1.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum UserAction {

	UA_None(-1), UA_PatientChange(0), UA_Count(1);

	private int value;
	private static HashMap<Integer, UserAction> lookup;

	/**
	 * Created here on first call, because the constructors run before static initialization would
	 * reach the field.
	 */
	private static HashMap<Integer, UserAction> getLookup() {
		if (lookup == null) {
			synchronized (UserAction.class) {
				if (lookup == null) {
					lookup = new HashMap<Integer, UserAction>();
				}
			}
		}
		return lookup;
	}

	private UserAction(int value) {
		this.value = value;
		getLookup().put(value, this);
	}

	public int getValue() {
		return value;
	}

	public static UserAction fromValue(int value) {
		// Codes other than -1, 0 or 1 give null.
		return getLookup().get(value);
	}
};
