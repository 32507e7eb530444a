/*
 * Lists pressure channel statuses; getIndex and fromIndex convert through ordinals, and the last
 * constant's ordinal, 16, equals the number of statuses before it.
 */
package GARDETEC.Model;

public enum PressureStatus {
	NoStatus,NormalOperation,NoWaveformFound,ZeroingInProcess,ValueOutOfRange,ZeroingFailed,Initializing,ZeroingOk,NoSensorConnected,SensorConnected,SimulatedOutput,NotCalibrated,SelftestError,CableFail,Reserved,InRecovery,TotalNoOfStatus,;
	
	public int getIndex() {return this.ordinal();}
	public static PressureStatus fromIndex(int i) { return PressureStatus.values()[i]; }
}
