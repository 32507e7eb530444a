/*
 * Maps each error constant to its int code through a shared map that every constructor call fills.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum LaryngoscopeError {

	NoLaryngError(0), NotPluggedIn(1), Disconnected(2);

	private int value;
	private static HashMap<Integer, LaryngoscopeError> lookup;

	/**
	 * Created here on first call, because the constructors run before static initialization would
	 * reach the field.
	 */
	private static HashMap<Integer, LaryngoscopeError> getLookup() {
		if (lookup == null) {
			synchronized (LaryngoscopeError.class) {
				if (lookup == null) {
					lookup = new HashMap<Integer, LaryngoscopeError>();
				}
			}
		}
		return lookup;
	}

	private LaryngoscopeError(int value) {
		this.value = value;
		getLookup().put(value, this);
	}

	public int getValue() {
		return value;
	}

	public static LaryngoscopeError fromValue(int value) {
		// Codes other than 0, 1 or 2 give null.
		return getLookup().get(value);

	}
};
