/*
 * Lists capnometer statuses whose int code is the declaration position, so inserting or reordering
 * constants changes every later code.
 */
package GARDETEC.Model;

public enum TheCapStatus {
	CapNotInitialised,
	CapPoweredOff,
	CapUnplugged,
	CapWarmingUp,
	CapMeasuring,
	CapZeroing,
	CapDisabled,
	CapIdle,
	CapWarmingUpBeforeZero,
	CapZeroSuccessful,
	CapZeroFailed,
	CapPurging,
	CapSwitchOff,
	CapInitialising,
	CapPumpOff,
	CapLineBlocked,
	CapTempFault,
	CapInvalidCO2,
	CapExhaustBlocked,
	/**
	 * Ordinal 19, the number of statuses declared above it.
	 */
	LastCapStatus;

	public int getValue() {
		return this.ordinal();
	}

	public static TheCapStatus forValue(int value) {
		return values()[value];
	}
}
