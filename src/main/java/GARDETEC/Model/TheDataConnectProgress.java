package GARDETEC.Model;

/**
 * Each name matches its ordinal, so two has value 2.
 */
public enum TheDataConnectProgress {
	// integer: zero, one, two, three, four
	zero,
	one,
	two,
	three,
	four;

	public int getValue() {
		return this.ordinal();
	}

	public static TheDataConnectProgress forValue(int value) {
		return values()[value];
	}
}
