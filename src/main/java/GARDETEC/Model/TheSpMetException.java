package GARDETEC.Model;

public enum TheSpMetException {
	/** The no sp met exception. */
	NoSpMetException,
	/** The low sp met confidence. */
	LowSpMetConfidence,
	/** The low sp met perfusion index. */
	LowSpMetPerfusionIndex,
	/** The invalid sp met. */
	InvalidSpMet,
	/** The SPMet Exception Count. */
	SpMetExceptionCount;

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public int getValue() {
		// Equals the declaration position; SpMetExceptionCount is 4, the number of constants
		// before it.
		return this.ordinal();
	}

	/**
	 * For value.
	 * 
	 * @param value
	 *            the value
	 * @return the the sp met exception
	 */
	public static TheSpMetException forValue(int value) {
		// Values outside 0..4 throw ArrayIndexOutOfBoundsException.
		return values()[value];
	}
}
