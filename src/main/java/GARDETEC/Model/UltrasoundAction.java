package GARDETEC.Model;

public enum UltrasoundAction {
	/** The ua none. */
	UA_None(-1),
	/** The ua patient change. */
	UA_PatientChange(0),
	/** The ua count. */
	UA_Count(1);

	private int intValue;
	/**
	 * No initializer here: the constructors fill this map before static initializers run, and an
	 * initializer would then reset it to empty.
	 */
	private static java.util.HashMap<Integer, UltrasoundAction> mappings;

	private static java.util.HashMap<Integer, UltrasoundAction> getMappings() {
		if (mappings == null) {
			synchronized (UltrasoundAction.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, UltrasoundAction>();
				}
			}
		}
		return mappings;
	}

	UltrasoundAction(int value) {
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
	 * @return the the ultrasound action
	 */
	public static UltrasoundAction forValue(int value) {
		// -1 gives UA_None; values other than -1, 0 and 1 return null.
		return getMappings().get(value);
	}
}
