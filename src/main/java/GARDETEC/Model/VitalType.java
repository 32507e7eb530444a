package GARDETEC.Model;

public enum VitalType {
	/** The vt unknown. */
	VT_Unknown(-1),
	/** The hr. */
	HR(0),
	/** The spo2. */
	SPO2(1),
	/** The etco2. */
	ETCO2(2),
	/** The resp. */
	RESP(3),
	/** The temperature1. */
	Temperature1(4),
	/** The temperature2. */
	Temperature2(5),
	/** The nibp. */
	NIBP(6),
	/** The IBP_ p1. */
	IBP_P1(7),
	/** The IBP_ p2. */
	IBP_P2(8),
	/** The IBP_ p3. */
	IBP_P3(9),
	/** The IBP_ p4. */
	IBP_P4(10),
	/** The spmet. */
	SPMET(11),
	/** The sphb. */
	SPHB(12),
	/** The spoc. */
	SPOC(13),
	/** The pi. */
	PI(14),
	/** The pvi. */
	PVI(15),
	/** The spco. */
	SPCO(16),
	/** The stelev. */
	STElev(17),
	/** The qt int. */
	QTInt(18),
	/** The tympanic. */
	TYMPANIC(19),
	/** The st2. */
	ST2(20),
	/** The cpp. */
	CPP(21),
	/** The vt count. */
	VT_Count(22);

	private int intValue;
	/**
	 * No initializer here: the constructors fill this map before static initializers run, and an
	 * initializer would then reset it to empty.
	 */
	private static java.util.HashMap<Integer, VitalType> mappings;

	private static java.util.HashMap<Integer, VitalType> getMappings() {
		if (mappings == null) {
			synchronized (VitalType.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, VitalType>();
				}
			}
		}
		return mappings;
	}

	VitalType(int value) {
		intValue = value;
		getMappings().put(value, this);
	}

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public int getValue() {
		// The value is the ordinal minus one: HR is 0 and VT_Count is 22, so ordinal() gives
		// different numbers.
		return intValue;
	}

	/**
	 * For value.
	 * 
	 * @param value
	 *            the value
	 * @return the the vital data type
	 */
	public static VitalType forValue(int value) {
		// -1 gives VT_Unknown; values below -1 or above 22 return null.
		return getMappings().get(value);
	}
}
