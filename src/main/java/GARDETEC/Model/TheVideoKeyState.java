package GARDETEC.Model;

public enum TheVideoKeyState {
	/** The video stop. */
	VideoStop,
	/** The video show. */
	VideoShow,
	/** The video save. */
	VideoSave;

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public int getValue() {
		// VideoStop 0, VideoShow 1, VideoSave 2.
		return this.ordinal();
	}

	/**
	 * For value.
	 * 
	 * @param value
	 *            the value
	 * @return the the video key state
	 */
	public static TheVideoKeyState forValue(int value) {
		// Values outside 0..2 throw.
		return values()[value];
	}
}
