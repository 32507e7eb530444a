package GARDETEC.Model;

public enum TheUltrasoundProbeType {
	/** The linear_ probe. */
	Linear_Probe,
	/** The G p_ probe. */
	GP_Probe,
	/** The no probe. */
	NoProbe;

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public int getValue() {
		// Linear_Probe 0, GP_Probe 1, NoProbe 2, by declaration order.
		return this.ordinal();
	}

	/**
	 * For value.
	 * 
	 * @param value
	 *            the value
	 * @return the the ultrasound probe type
	 */
	public static TheUltrasoundProbeType forValue(int value) {
		// Values outside 0..2 throw.
		return values()[value];
	}
}
