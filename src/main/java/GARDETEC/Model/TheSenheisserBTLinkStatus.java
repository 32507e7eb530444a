package GARDETEC.Model;

public enum TheSenheisserBTLinkStatus {
	/** The Senheisser bt not connected. */
	BTNotConnected,
	/** The bt link failed. */
	BTLinkFailed,
	/** The bt connected. */
	BTConnected;

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public int getValue() {
		// Declaration position: BTNotConnected 0, BTLinkFailed 1, BTConnected 2.
		return this.ordinal();
	}

	/**
	 * For value.
	 * 
	 * @param value
	 *            the value
	 * @return the the senheisser bt link status
	 */
	public static TheSenheisserBTLinkStatus forValue(int value) {
		// Values outside 0..2 throw ArrayIndexOutOfBoundsException.
		return values()[value];
	}
}
