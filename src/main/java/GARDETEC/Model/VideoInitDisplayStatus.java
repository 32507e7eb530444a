package GARDETEC.Model;

public enum VideoInitDisplayStatus {
	/** The display no status. */
	DisplayNoStatus,
	/** The display video status. */
	DisplayVideoStatus,
	/** The display camera status. */
	DisplayCameraStatus;

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public int getValue() {
		return this.ordinal();
	}

	/**
	 * For value.
	 * 
	 * @param value
	 *            the value
	 * @return the the video init display status
	 */
	public static VideoInitDisplayStatus forValue(int value) {
		return values()[value];
	}
}
