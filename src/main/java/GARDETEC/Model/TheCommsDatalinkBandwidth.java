/*
 * Two datalink bandwidth levels coded by position: LowBand 0, HighBand 1.
 */
package GARDETEC.Model;

public enum TheCommsDatalinkBandwidth {
	LowBand,
	HighBand;

	public int getValue() {
		return this.ordinal();
	}

	public static TheCommsDatalinkBandwidth forValue(int value) {
		return values()[value];
	}
}
