package GARDETEC.Model;

public enum TheSpHbException {
	/** The no sp hb exception. */
	NoSpHbException,
	/** The low sp hb confidence. */
	LowSpHbConfidence,
	/** The low sp hb perfusion index. */
	LowSpHbPerfusionIndex,
	/** The invalid sp hb. */
	InvalidSpHb,
	/** The SPHb Exception Count*/
	SpHbExceptionCount;

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public int getValue() {
		// Equals the declaration position; SpHbExceptionCount is 4, the number of constants before
		// it.
		return this.ordinal();
	}

	/**
	 * For value.
	 * 
	 * @param value
	 *            the value
	 * @return the the sp hb exception
	 */
	public static TheSpHbException forValue(int value) {
		// Values outside 0..4 throw ArrayIndexOutOfBoundsException.
		return values()[value];
	}
}
