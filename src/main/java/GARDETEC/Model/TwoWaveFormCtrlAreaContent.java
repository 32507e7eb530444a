package GARDETEC.Model;

public enum TwoWaveFormCtrlAreaContent {
	/** The ctr l_ area_ capno. */
	CTRL_AREA_CAPNO,
	/** The ctr l_ area_ ec g_ resp. */
	CTRL_AREA_ECG_RESP,
	/** The ctr l_ area_ pulse. */
	CTRL_AREA_PULSE,
	/** The ctr l_ area_ none. */
	CTRL_AREA_NONE;

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public int getValue() {
		// CTRL_AREA_CAPNO is 0 and CTRL_AREA_NONE is 3, so none is last rather than 0.
		return this.ordinal();
	}

	/**
	 * For value.
	 * 
	 * @param value
	 *            the value
	 * @return the the two wave form ctrl area content
	 */
	public static TwoWaveFormCtrlAreaContent forValue(int value) {
		// Values outside 0..3 throw ArrayIndexOutOfBoundsException.
		return values()[value];
	}
}
