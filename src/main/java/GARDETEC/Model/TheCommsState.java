/*
 * Comms states carrying explicit int codes, which forValue resolves through a map that each
 * constant adds itself to as it is constructed.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum TheCommsState {

	CommsStateUndefined(0),

	// Basic Comms Steps
	CommsIdle(1),
	InterfaceInit(2),
	InterfaceCheck(3),
	DSVDInit(4),
	NetworkInit(5),
	NetworkCheck1(6),
	NetworkCheck2(7),
	SignalCheck(8),
	Dial(9),
	Hangup(10),
	Error(11),
	
	// These represent the Top comms Index ?
	TopCommsNormalState(10),
	TopCommsState(11);

	
	
	private int intValue;
	private static HashMap<Integer, TheCommsState> mappings;
	/**
	 * Called from the constructor because Java bars an enum constructor from reading a
	 * non-constant static field directly; builds the map on first use.
	 */
	private static java.util.HashMap<Integer, TheCommsState> getMappings() {
		if (mappings == null) {
			synchronized (TheCommsState.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, TheCommsState>();
				}
			}
		}
		return mappings;
	}

	private TheCommsState(int value) {
		intValue = value;
		// Keeps the first constant per code, so forValue(10) gives Hangup and forValue(11) gives
		// Error, never the Top constants.
		if (!getMappings().containsKey(value)) {
			getMappings().put(value, this);
		}
	}

	public int getValue() {
		return intValue;
	}

	/**
	 * Returns null for codes with no constant, such as 12.
	 */
	public static TheCommsState forValue(int value) {
		return getMappings().get(value);
	}

}
