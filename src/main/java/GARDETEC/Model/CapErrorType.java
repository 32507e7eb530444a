/*
 * Twenty error states numbered by ordinal, from ErrorCapNoError at 0 to LastCapErrorType at 19.
 * Inserting or reordering a constant shifts every later number. forValue throws
 * ArrayIndexOutOfBoundsException outside 0 to 19.
 */
package GARDETEC.Model;

public enum CapErrorType
{
	ErrorCapNoError,
	ErrorCapUnplugged,
	ErrorCapSensorOverTemp,
	ErrorCapSensorFault,
	ErrorCapLineBlocked,
	ErrorCapCO2OutOfRange,
	ErrorCapZeroRequired,
	ErrorCapAirwayAdapter,
	ErrorCapHardwareFault,
	ErrorCapModuleNotConnected,
	ErrorCapZeroFailed,
	ErrorCapZeroBreathDetected,
	ErrorCapModuleDisabled,
	ErrorCapModulePermanentDisabled,
	ErrorCapPurging,
	ErrorCapSwitchOff,
	ErrorCapPowerOff,
	ErrorCapFilterLineUnplugged,
	ErrorCapExhaustBlocked,
	LastCapErrorType;

	public int getValue()
	{
		return this.ordinal();
	}

	public static CapErrorType forValue(int value)
	{
		return values()[value];
	}
}
