/*
 * Lists device operating states by position, with NotDefined at 0; fromIndex throws for any index
 * above 9, the position of Demonstration.
 */
package GARDETEC.Model;

public enum DeviceState {
	NotDefined,
	DeviceDisabled,
	DeviceMeasuring,
	DeviceOnTimer,
	DeviceIdle,
	DeviceCalibrating,
	DeviceCalibrationComplete,
	DeviceCalibrationError,
	DeviceStarting,
	Demonstration;
	public int getIndex() {
		return ordinal();
	}
	public static DeviceState fromIndex(int value) {
		return DeviceState.values()[value];
	}
}
