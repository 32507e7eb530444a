package GARDETEC.Model;

public enum TriStateSwitch {
	/** The no state. */
	NoState,
	/** The eState_0. */
	eState_0,
	/** The eState_1. */
	eState_1,
	/** The eState_2. */
	eState_2,
	/** The total state count. */
	TotalStateCount;

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public int getValue() {
		// NoState takes 0, so eState_0 is 1, eState_2 is 3 and TotalStateCount is 4.
		return this.ordinal();
	}

	/**
	 * For value.
	 * 
	 * @param value
	 *            the value
	 * @return the the tri state switch
	 */
	public static TriStateSwitch forValue(int value) {
		// Values outside 0..4 throw.
		return values()[value];
	}
}
