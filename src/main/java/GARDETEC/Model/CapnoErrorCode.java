/*
 * Lists capnography error kinds, with LastCapErrorType closing the list; getIndex and fromIndex
 * convert to and from the declaration position.
 */
package GARDETEC.Model;

public enum CapnoErrorCode {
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
	
	public int getIndex() {
		return ordinal();
	}
	/**
	 * Indexes values() directly, so a negative index or one past LastCapErrorType throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static CapnoErrorCode fromIndex(int value) {
		return CapnoErrorCode.values()[value];
	}
}
