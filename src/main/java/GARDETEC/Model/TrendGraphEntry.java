package GARDETEC.Model;

public enum TrendGraphEntry {
	/** The tge none. */
	TGE_None,
	/** The tge ecg. */
	TGE_Ecg,
	/** The tge sp o2. */
	TGE_SpO2,
	/** The tge etco2. */
	TGE_ETCO2,
	/** The tge resp. */
	TGE_Resp,
	/** The tge temp. */
	TGE_Temp,
	/** The tge nibp. */
	TGE_NIBP,
	/** The tge gluco. */
	TGE_Gluco,
	/** The tge sp met. */
	TGE_SpMet,
	/** The tge sp hb. */
	TGE_SpHb,
	/** The tge sp o c. */
	TGE_SpOC,
	/** The tge ibp1. */
	TGE_IBP1,
	/** The tge ibp2. */
	TGE_IBP2,
	/** The tge ibp3. */
	TGE_IBP3,
	/** The tge ibp4. */
	TGE_IBP4,
	/** The tge event. */
	TGE_Event,
	/** The tge sp co. */
	TGE_SpCO;

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public int getValue() {
		// Declaration position: TGE_None 0, TGE_IBP1 11, TGE_SpCO 16. There is no count constant,
		// so the last entry is 16.
		return this.ordinal();
	}

	/**
	 * For value.
	 * 
	 * @param value
	 *            the value
	 * @return the the trend graph entry
	 */
	public static TrendGraphEntry forValue(int value) {
		// Values outside 0..16 throw ArrayIndexOutOfBoundsException.
		return values()[value];
	}
}
