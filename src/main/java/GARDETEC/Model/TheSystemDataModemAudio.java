package GARDETEC.Model;

public enum TheSystemDataModemAudio {
	/** The DM audio off. */
	DMAudioOff,
	/** The DM audio low. */
	DMAudioLow,
	/** The DM audio medium. */
	DMAudioMedium,
	/** The DM audio high. */
	DMAudioHigh;

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public int getValue() {
		// Declaration position, from DMAudioOff at 0 up to DMAudioHigh at 3.
		return this.ordinal();
	}

	/**
	 * For value.
	 * 
	 * @param value
	 *            the value
	 * @return the the system data modem audio
	 */
	public static TheSystemDataModemAudio forValue(int value) {
		// Values outside 0..3 throw ArrayIndexOutOfBoundsException.
		return values()[value];
	}
}
