/*
 * Maps each error constant to an int code from 0 to 5 through a shared map that the constructor
 * fills.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum OxiError {

	OxiNoError(0), OxiSensorSearchLong(1), OxiDisabledError(2), OxiUnpluggedError(3), OxiNoFingerError(4),

	LastOxiErrorId(5);

	private int value;
	private static HashMap<Integer, OxiError> lookup;

	/**
	 * Created here on first call, because the constructors run before static initialization would
	 * reach the field.
	 */
	private static HashMap<Integer, OxiError> getLookup() {
		if (lookup == null) {
			synchronized (OxiError.class) {
				if (lookup == null) {
					lookup = new HashMap<Integer, OxiError>();
				}
			}
		}
		return lookup;
	}

	private OxiError(int value) {
		this.value = value;
		getLookup().put(value, this);
	}

	public int getValue() {
		return value;
	}

	public static OxiError fromValue(int value) {
		// Any code outside 0–5 gives null.
		return getLookup().get(value);

	}
};
