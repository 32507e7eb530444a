/*
 * Maps vital sign kinds to int codes through a shared map that the constructor fills; codes run
 * from -1 for unknown to 22.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum VitalSignType {

	VT_Unknown(-1), HR(0), SPO2(1), ETCO2(2), RESP(3), Temperature1(4), Temperature2(5), NIBP(6), IBP_P1(7), IBP_P2(8),
	IBP_P3(9), IBP_P4(10), SPMET(11), SPHB(12), SPOC(13), PI(14), PVI(15), SPCO(16), STElev(17), QTInt(18),
	TYMPANIC(19), ST2(20), CPP(21), VT_Count(22);

	private int value;
	private static HashMap<Integer, VitalSignType> lookup;

	/**
	 * Created here on first call, because the constructors run before static initialization would
	 * reach the field.
	 */
	private static HashMap<Integer, VitalSignType> getLookup() {
		if (lookup == null) {
			synchronized (VitalSignType.class) {
				if (lookup == null) {
					lookup = new HashMap<Integer, VitalSignType>();
				}
			}
		}
		return lookup;
	}

	private VitalSignType(int value) {
		this.value = value;
		getLookup().put(value, this);
	}

	/**
	 * The code is one less than the ordinal, e.g. HR has ordinal 1 and code 0.
	 */
	public int getValue() {
		return value;
	}

	public static VitalSignType fromValue(int value) {
		// Codes outside -1 to 22 give null.
		return getLookup().get(value);
	}
};
