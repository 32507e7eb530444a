/*
 * Ten device states numbered by ordinal, NotDefined at 0 to Demonstration at 9. forValue throws
 * ArrayIndexOutOfBoundsException for numbers outside that range.
 */
package GARDETEC.Model;

public enum DeviceStatus
{
	NotDefined,
	DeviceDisabled,
	DeviceMeasuring,
	DeviceOnTimer,          //Device is on timer to self powerdown
	DeviceIdle,
	DeviceCalibrating,
	DeviceCalibrationComplete,
	DeviceCalibrationError,
	DeviceStarting,
	Demonstration;

	public int getValue()
	{
		return this.ordinal();
	}

	public static DeviceStatus forValue(int value)
	{
		return values()[value];
	}
}
