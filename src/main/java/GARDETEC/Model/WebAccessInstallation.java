package GARDETEC.Model;

/** The web Access Installation. */
public enum WebAccessInstallation {
	
	/** The Normal Server. */
	NormalServer,
	/** The readOnly server. */
	ReadOnlyServer;
	
	/**
	 * Gets the value.
	 *
	 * @return the value
	 */
	public int getValue() {
		// NormalServer 0, ReadOnlyServer 1.
		return this.ordinal();
	}
	
	/**
	 * Returns the web access installation for the given value.
	 *
	 * @param value the value
	 * @return the web access installation
	 */
	public static WebAccessInstallation forValue(int value) {
		// Any other value throws ArrayIndexOutOfBoundsException.
		return values()[value];
	}
}
