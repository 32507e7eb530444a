/*
 * Casualty categories coded by declaration position, with LastCasualtyType at 4 counting the four
 * above it.
 */
package GARDETEC.Model;

public enum TheCasualtyType {
	None,
	Friendly,
	Unknown,
	Nbc,
	LastCasualtyType;

	public int getValue() {
		return this.ordinal();
	}

	public static TheCasualtyType forValue(int value) {
		return values()[value];
	}
}
