package GARDETEC.Model;

/** the Thermometer ReadingUnits
 * 
 *
 */
public enum ThermometerReadingUnits {
	
	/** The deg c_. */
	degC,
	/** The deg f_. */
	degF;

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public int getValue() {
		// degC is 0 and degF is 1.
		return this.ordinal();
	}

	/**
	 * For value.
	 * 
	 * @param value
	 *            the value
	 * @return the the thermometer reading units
	 */
	public static ThermometerReadingUnits forValue(int value) {
		// Any value other than 0 or 1 throws ArrayIndexOutOfBoundsException.
		return values()[value];
	}

}
