package GARDETEC.Model;

public enum TheScreenBrightness {
	/** The low. */
	Low,
	/** The medium. */
	Medium,
	/** The full. */
	Full,
	/** The Last brightness. */
	LastBrightness;

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public int getValue() {
		// Declaration position: Low 0, Medium 1, Full 2, LastBrightness 3.
		return this.ordinal();
	}

	/**
	 * For value.
	 * 
	 * @param value
	 *            the value
	 * @return the the screen brightness
	 */
	public static TheScreenBrightness forValue(int value) {
		// Values outside 0..3 throw.
		return values()[value];
	}
}
