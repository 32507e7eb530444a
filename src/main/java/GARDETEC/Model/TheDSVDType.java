/*
 * DSVD line types coded by position, with UnknownDSVDType as 0.
 */
package GARDETEC.Model;

public enum TheDSVDType {
	UnknownDSVDType,
	DSVD_POTS,
	DSVD_MOXA,
	DSVD_GSM;

	public int getValue() {
		return this.ordinal();
	}

	public static TheDSVDType forValue(int value) {
		return values()[value];
	}
}
