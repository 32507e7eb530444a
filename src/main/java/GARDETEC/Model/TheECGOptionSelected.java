/*
 * ECG option selections coded by position, ECGMale 0 to ECGOther 3, with a count constant at 4.
 */
package GARDETEC.Model;

public enum TheECGOptionSelected {
	ECGMale,
	ECGFemale,
	ECGGeneral,
	ECGOther,
	TotalNumberOfECGOptionSelected;

	public int getValue() {
		return this.ordinal();
	}

	public static TheECGOptionSelected forValue(int value) {
		return values()[value];
	}
}
