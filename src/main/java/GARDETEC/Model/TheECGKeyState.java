/*
 * ECG key states coded by declaration position, so ECGRecording is 9 and any inserted state shifts
 * every code after it; forValue throws for codes past 14.
 */
package GARDETEC.Model;

//TODO: translate enum.. Conflicts with any existing libs?
public enum TheECGKeyState {
	ECGStop,
	ECGStart,
	ECGRead,
	ECGReadCompleted,
	ECGReStart,
	ECGHistoric,
	ECGHistoricNext,
	ECGHistoricPrevious,
	ECGStartRecording,
	ECGRecording,
	ECGStartMonitoring,
	ECGMonitoring,
	ECGMonitoringInBackGround,
	ECGTakeMeBack,
	ECGAgainstBack;

	public int getValue() {
		return this.ordinal();
	}

	public static TheECGKeyState forValue(int value) {
		return values()[value];
	}
}
