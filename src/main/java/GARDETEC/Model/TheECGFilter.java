package GARDETEC.Model;

//TODO: translate enum.. Conflicts with any existing libs?
public enum TheECGFilter {
	Filter50Hz, // = 0,
	Filter60Hz, // = 1,
	LastECGFilter; // = Filter60Hz + 1

	public int getValue() {
		return this.ordinal();
	}

	/**
	 * Values outside 0..2 throw ArrayIndexOutOfBoundsException.
	 */
	public static TheECGFilter forValue(int value) {
		return values()[value];
	}
}
