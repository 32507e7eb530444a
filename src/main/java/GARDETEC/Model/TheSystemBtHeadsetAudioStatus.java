package GARDETEC.Model;

public enum TheSystemBtHeadsetAudioStatus {
	/** The headset off. */
	HeadsetOff,
	/** The headset openning. */
	HeadsetOpenning,
	/** The headset active. */
	HeadsetActive;

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public int getValue() {
		// HeadsetOff 0, HeadsetOpenning 1, HeadsetActive 2, by declaration order.
		return this.ordinal();
	}

	/**
	 * For value.
	 * 
	 * @param value
	 *            the value
	 * @return the the system bt headset audio status
	 */
	public static TheSystemBtHeadsetAudioStatus forValue(int value) {
		// Values outside 0..2 throw.
		return values()[value];
	}
}
