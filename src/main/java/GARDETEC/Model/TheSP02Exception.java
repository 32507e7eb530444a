package GARDETEC.Model;

public enum TheSP02Exception {
	/** The no SP02 exception. */
	NoSP02Exception,
	/** The low signal IQ. */
	LowSignalIQ,
	/** The invalid functional SP o2. */
	InvalidFunctionalSpO2,
	/** The SP o2 exception count. */
	Sp02ExceptionCount;

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public int getValue() {
		// Equals the declaration position; Sp02ExceptionCount is 3.
		return this.ordinal();
	}

	/**
	 * For value.
	 * 
	 * @param value
	 *            the value
	 * @return the the sp02 exception
	 */
	public static TheSP02Exception forValue(int value) {
		// Only 0..3 are accepted; other values throw ArrayIndexOutOfBoundsException.
		return values()[value];
	}
}
