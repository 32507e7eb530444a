/*
 * Home screen switching permission coded by ordinal; the last constant gives the count.
 */
package GARDETEC.Model;

public enum HomeScreenSwtchingType {
	ALLOWED, NOT_ALLOWED, TOTAL_SWITCHING_TYPE;

	public int getValue() {
		return ordinal();
	}

	public static HomeScreenSwtchingType forValue(int value) {
		return values()[value];
	}
}
