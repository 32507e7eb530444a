package GARDETEC.Model;

public enum TheiAssistECGCableUsed {
	/** The not assigned. */
	NOT_ASSIGNED,
	/** The three wire. */
	THREE_WIRE,
	/** The five wire. */
	FIVE_WIRE,
	/** The ten wire. */
	TEN_WIRE,
	/** The Total Count. */
	TOTALIASSISTECGCABLEUSEDCOUNT;

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public int getValue() {
		// Declaration position: NOT_ASSIGNED 0, TEN_WIRE 3, TOTALIASSISTECGCABLEUSEDCOUNT 4.
		return this.ordinal();
	}

	/**
	 * For value.
	 * 
	 * @param value
	 *            the value
	 * @return the the iAssist ECG cable used
	 */
	public static TheiAssistECGCableUsed forValue(int value) {
		// Values outside 0..4 throw.
		return values()[value];
	}
}
