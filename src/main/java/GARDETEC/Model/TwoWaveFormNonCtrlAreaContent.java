package GARDETEC.Model;

public enum TwoWaveFormNonCtrlAreaContent {
	/** The no n_ ct r l_ are a_ capno. */
	NON_CTRL_AREA_CAPNO,
	/** The no n_ ct r l_ are a_ ec g_ resp. */
	NON_CTRL_AREA_ECG_RESP,
	/** The no n_ ct r l_ are a_ pulse. */
	NON_CTRL_AREA_PULSE,
	/** The no n_ ct r l_ are a_ none. */
	NON_CTRL_AREA_NONE;

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public int getValue() {
		// Same order and numbers as TwoWaveFormCtrlAreaContent: capno 0, ECG and resp 1, pulse 2,
		// none 3.
		return this.ordinal();
	}

	/**
	 * For value.
	 * 
	 * @param value
	 *            the value
	 * @return the the two wave form non ctrl area content
	 */
	public static TwoWaveFormNonCtrlAreaContent forValue(int value) {
		// Values outside 0..3 throw ArrayIndexOutOfBoundsException.
		return values()[value];
	}
}
