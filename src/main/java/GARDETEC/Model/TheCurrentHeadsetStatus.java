/*
 * Headset link types coded by position: Wireless 0, Wired 1, and TotalHeadsetStatus 2 as their
 * count.
 */
package GARDETEC.Model;

public enum TheCurrentHeadsetStatus {
	Wireless,
	Wired,
	TotalHeadsetStatus;

	public int getValue() {
		return this.ordinal();
	}

	public static TheCurrentHeadsetStatus forValue(int value) {
		return values()[value];
	}
}
