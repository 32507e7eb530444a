/*
 * Contact temperature statuses coded by position, so ContactTempMeasuring is 2 and
 * TotalContactTemperatureStatus, at 4, counts the four above it.
 */
package GARDETEC.Model;

public enum TheContactTemperatureStatus {
	ContactTempNotInitialised,
	ContactTempInitialising,
	ContactTempMeasuring,
	ContactTempDisabled,
	TotalContactTemperatureStatus;

	public int getValue() {
		return this.ordinal();
	}

	public static TheContactTemperatureStatus forValue(int value) {
		return values()[value];
	}
}
