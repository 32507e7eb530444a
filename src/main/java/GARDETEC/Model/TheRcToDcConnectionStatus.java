package GARDETEC.Model;

public enum TheRcToDcConnectionStatus {
	/** The RC to DC connection status null. */
	RcToDcConnStatusNull,
	/** The RC to DC connection status none. */
	RcToDcConnStatusNone,
	/** The RC to DC connection status not all. */
	RcToDcConnStatusNotAll,
	/** The RC to DC connection status all. */
	RcToDcConnStatusAll,
	/** The Last RC to DC Connection Status. */
	LastRcToDcConnStatus;

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public int getValue() {
		// Equals the declaration position, so inserting or reordering constants changes the
		// numbers; LastRcToDcConnStatus is 4.
		return this.ordinal();
	}

	/**
	 * For value.
	 * 
	 * @param value
	 *            the value
	 * @return the the rc to dc connection status
	 */
	public static TheRcToDcConnectionStatus forValue(int value) {
		// Values outside 0..4 throw ArrayIndexOutOfBoundsException.
		return values()[value];
	}
}
