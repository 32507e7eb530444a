/*
 * ECG cable options coded by position: Wire_10 is 0 and Wire_4 is 1.
 */
package GARDETEC.Model;

public enum TheECGCable {
	Wire_10,
	Wire_4,
	ECGCableOptionCount;

	public int getValue() {
		return this.ordinal();
	}

	public static TheECGCable  forValue(int value) {
		return values()[value];
	}
}
