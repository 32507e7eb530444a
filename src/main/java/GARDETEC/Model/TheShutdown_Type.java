package GARDETEC.Model;

public enum TheShutdown_Type {
	/** The power off. */
	PowerOff,
	/** The suspend. */
	Suspend,
	/** The total shutdown type count. */
	TotalShutdownTypeCount;

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public int getValue() {
		// PowerOff 0, Suspend 1, TotalShutdownTypeCount 2, by declaration order.
		return this.ordinal();
	}

	/**
	 * For value.
	 * 
	 * @param value
	 *            the value
	 * @return the the shutdown type
	 */
	public static TheShutdown_Type forValue(int value) {
		// Values outside 0..2 throw.
		return values()[value];
	}
}
