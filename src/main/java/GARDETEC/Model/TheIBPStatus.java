package GARDETEC.Model;

public enum TheIBPStatus
{
	NoStatus,
	NormalOperation,
	NoWaveformFound,
	ZeroingInProcess,
	ValueOutOfRange,
	ZeroingFailed,
	Initializing,		/// Initialisation may be either warm-up- or reset sequence.
	ZeroingOk,
	NoSensorConnected,
	SensorConnected,
	SimulatedOutput,
	NotCalibrated,		/// The sensor is not calibrated
	SelftestError,		/// Module selftest has failed at power-up.
	CableFail,			/// The sensor cable does not work correctly.
	Reserved,			///  A calibration point is located in the reserved range.
	InRecovery,
	TotalNoOfStatus;
		
	public int getValue()
	{
	   return this.ordinal();
	}
	
	/**
	 * Values are ordinals 0 to 16, so inserting a status renumbers every later one; forValue
	 * throws outside that range.
	 */
	public static TheIBPStatus forValue(int value)
	{
	      return values()[value];
	}
}
