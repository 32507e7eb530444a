package GARDETEC.Model;

public enum TheRespWaveGain {
	/** The resp gain point25x. */
	RespGain_Point_25x,
	/** The resp gain point5x. */
	RespGain_Point_5x,
	/** The resp gain1x. */
	RespGain_1x,
	/** The resp gain2x. */
	RespGain_2x,
	/** The resp gain4x. */
	RespGain_4x,
	/** The resp gain8x. */
	RespGain_8x,
	/** The resp gain16x. */
	RespGain_16x,
	/** The total respiration wave gain count. */
	TotalCountRespWaveGain;

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public int getValue() {
		// Equals the declaration position, so RespGain_1x is 2 and TotalCountRespWaveGain is 7;
		// reordering shifts later numbers.
		return this.ordinal();
	}

	/**
	 * For value.
	 * 
	 * @param value
	 *            the value
	 * @return the the resp wave gain
	 */
	public static TheRespWaveGain forValue(int value) {
		// Values outside 0..7 throw ArrayIndexOutOfBoundsException.
		return values()[value];
	}
}
