package GARDETEC.Model;

public enum TheSpOCException {
	/** The no sp o c exception. */
	NoSpOCException,
	/** The low sp o c confidence. */
	LowSpOCConfidence,
	/** The low sp o c perfusion index. */
	LowSpOCPerfusionIndex,
	/** The invalid sp o c. */
	InvalidSpOC,
	/** The SP oc Exception Count*/
	SpOCExceptionCount;

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public int getValue() {
		// Equals the declaration position; SpOCExceptionCount is 4, the number of constants before
		// it.
		return this.ordinal();
	}

	/**
	 * For value.
	 * 
	 * @param value
	 *            the value
	 * @return the the sp o c exception
	 */
	public static TheSpOCException forValue(int value) {
		// Values outside 0..4 throw ArrayIndexOutOfBoundsException.
		return values()[value];
	}
}
