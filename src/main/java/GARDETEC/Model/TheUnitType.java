package GARDETEC.Model;

public enum TheUnitType {
	/** The TempusIC unit type. */
	TempusIC(-1),
	/** The Amazon unit type. */
	Amazon(1),
	/** The TempusPro unit type. */
	TempusPro(2),
	/** The TempusIC2 unit type. */
	TempusIC2(3),
	/** The TotalScreen Type. */
	TotalScreenType(4);
	

	private int intValue;
	/**
	 * No initializer here: the constructors fill this map before static initializers run, and an
	 * initializer would then reset it to empty.
	 */
	private static java.util.HashMap<Integer, TheUnitType> mappings;

	private static java.util.HashMap<Integer, TheUnitType> getMappings() {
		if (mappings == null) {
			synchronized (TheUnitType.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, TheUnitType>();
				}
			}
		}
		return mappings;
	}

	TheUnitType(int value) {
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
	 * @return the the unit type
	 */
	public static TheUnitType forValue(int value) {
		// -1 gives TempusIC; 0 and values above 4 have no constant and return null.
		return getMappings().get(value);
	}
}
