package GARDETEC.Model;

public enum TheUltrasoundState {

	/** The ultra init. */
	ULTRAInit(0),
	/** The ultra stop. */
	ULTRAStop(1),
	/** The ultra start. */
	ULTRAStart(2),
	/** The ultra disabled. */
	ULTRADisabled(4),
	/** The ultra take me back. */
	ULTRATakeMeBack(5),
	/** The ultra init help. */
	ULTRAInitHelp(6);

	private int intValue;
	/**
	 * No initializer here: the constructors fill this map before static initializers run, and an
	 * initializer would then reset it to empty.
	 */
	private static java.util.HashMap<Integer, TheUltrasoundState> mappings;

	private static java.util.HashMap<Integer, TheUltrasoundState> getMappings() {
		if (mappings == null) {
			synchronized (TheUltrasoundState.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, TheUltrasoundState>();
				}
			}
		}
		return mappings;
	}

	TheUltrasoundState(int value) {
		intValue = value;
		getMappings().put(value, this);
	}

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public int getValue() {
		return intValue;
	}

	/**
	 * For value.
	 * 
	 * @param value
	 *            the value
	 * @return the the ultrasound state
	 */
	public static TheUltrasoundState forValue(int value) {
		// The values skip 3, so forValue(3) returns null, as does anything below 0 or above 6; 4
		// gives ULTRADisabled.
		return getMappings().get(value);
	}
}
