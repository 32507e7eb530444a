/*
 * ECG gain steps coded by position, not by gain: Ten_10.getValue() returns 3.
 */
package GARDETEC.Model;

public enum TheECGGain {
	Two_2,
	Four_4,
	Five_5,
	Ten_10,
	Fifteen_15,
	Twenty_20,
	Thirty_30,
	Fifty_50,
	TotalCountECGGain;

	public int getValue() {
		return this.ordinal();
	}

	public static TheECGGain forValue(int value) {
		return values()[value];
	}
}
