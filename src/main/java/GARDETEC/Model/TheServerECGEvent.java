package GARDETEC.Model;

public enum TheServerECGEvent {
	/** The server ECG stop. */
	ServerECGStop,
	/** The server ECG monitoring. */
	ServerECGMonitoring,
	/** The server ECG recording. */
	ServerECGRecording,
	/** The server ECG filter. */
	ServerECGFilter,
	/** The server ECG assist. */
	ServerECGAssist,
	/** The server ECG back. */
	ServerECGBack,
	/** The server ECG event count. */
	ServerECGEventCount;

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public int getValue() {
		// Equals the declaration position, so ServerECGStop is 0 and ServerECGEventCount is 6;
		// inserting a constant shifts later numbers.
		return this.ordinal();
	}

	/**
	 * For value.
	 * 
	 * @param value
	 *            the value
	 * @return the the server ECG event
	 */
	public static TheServerECGEvent forValue(int value) {
		// Values outside 0..6 throw ArrayIndexOutOfBoundsException.
		return values()[value];
	}
}
