package GARDETEC.Model;

public enum TheSpCOException {
	/** The no sp c o exception. */
	NoSpCOException,
	/** The low sp c o confidence. */
	LowSpCOConfidence,
	/** The low sp c o perfusion index. */
	LowSpCOPerfusionIndex,
	/** The invalid sp c o. */
	InvalidSpCO,
	/** The SP co Exception Count*/
	SpCOExceptionCount;

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public int getValue() {
		// Equals the declaration position; SpCOExceptionCount is 4, the number of constants before
		// it.
		return this.ordinal();
	}

	/**
	 * For value.
	 * 
	 * @param value
	 *            the value
	 * @return the the sp c o exception
	 */
	public static TheSpCOException forValue(int value) {
		// Values outside 0..4 throw ArrayIndexOutOfBoundsException.
		return values()[value];
	}
}
