package GARDETEC.Model;

/** Wifi Hardware Status.
 * 
 *
 */
public enum TheWifiHardwareStatus {
	/** Hardware status is not ready. */
	NotReady,
	/** Hardware status is ready but time out. */
	ReadyButTimeout,
	/** Hardware status is ready. */
	Ready;

	/**
	 * Get Type Value.
	 * @return the value
	 */
	public int getValue() {
		// NotReady 0, ReadyButTimeout 1, Ready 2, by declaration order.
		return this.ordinal();
	}

	/**
	 * Returns TheWifiHardwareStatus object for respective value.
	 * @param value the value
	 * @return the wifi hardware status
	 */
	public static TheWifiHardwareStatus forValue(int value) {
		// Values outside 0..2 throw ArrayIndexOutOfBoundsException.
		return values()[value];
	}
}
