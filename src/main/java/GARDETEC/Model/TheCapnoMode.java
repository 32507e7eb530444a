/*
 * Capnometer operating modes coded by position; forValue indexes values(), so codes outside 0 to 6
 * throw ArrayIndexOutOfBoundsException.
 */
package GARDETEC.Model;

public enum TheCapnoMode {
	NoMode,
	CapMeasurementMode,
	CapCalibrationMode,
	CapStandbyMode,
	CapServiceMode,
	CapDownloadMode,
	CapPowerOffMode;

	public int getValue() {
		return this.ordinal();
	}

	public static TheCapnoMode forValue(int value) {
		return values()[value];
	}
}
