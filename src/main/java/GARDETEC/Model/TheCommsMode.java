package GARDETEC.Model;

/**
 * Connection Management    Mode
 * integer: NoComms, NoData, NoVoice, DataAndVoice
 */
public enum TheCommsMode {
	NoComms,
	NoData,
	NoVoice,
	DataAndVoice;

	public int getValue() {
		return this.ordinal();
	}

	/**
	 * Ordinal lookup; values outside 0..3 throw ArrayIndexOutOfBoundsException.
	 */
	public static TheCommsMode forValue(int value) {
		return values()[value];
	}
}
