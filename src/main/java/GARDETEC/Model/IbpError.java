/*
 * Maps each error constant to an int code through a shared map that the constructor fills.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum IbpError {

	NoIBPError(0), SensorDisconnected(1), PressureOutOfRange(2), IBPDisabled(3);

	private int value;
	private static HashMap<Integer, IbpError> lookup;

	/**
	 * Created here on first call, because the constructors run before static initialization would
	 * reach the field.
	 */
	private static HashMap<Integer, IbpError> getLookup() {
		if (lookup == null) {
			synchronized (IbpError.class) {
				if (lookup == null) {
					lookup = new HashMap<Integer, IbpError>();
				}
			}
		}
		return lookup;
	}

	private IbpError(int value) {
		this.value = value;
		getLookup().put(value, this);
	}

	public int getValue() {
		return value;
	}

	public static IbpError fromValue(int value) {
		// An unlisted code such as 4 gives null.
		return getLookup().get(value);

	}
};
