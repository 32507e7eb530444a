/*
 * Brightness levels coded by position, not by percentage: Brightness_50.getValue() returns 2 and
 * Brightness_Off returns 5.
 */
package GARDETEC.Model;

public enum TheDisplayScreenBrightness {
	Brightness_0,
	Brightness_25,
	Brightness_50,
	Brightness_75,
	Brightness_100,
	Brightness_Off,
	TotalNumberOfBrightness;

	public int getValue() {
		return this.ordinal();
	}

	public static TheDisplayScreenBrightness forValue(int value) {
		return values()[value];
	}
}
