package GARDETEC.Model;

/**
 *ECG Trace Running Status
 *integer: ECGTraceNotRunning, ECGTraceRunning
 */
public enum TheECGTraceRunningStatus {
	ECGTraceNotRunning,
	ECGTraceRunning;

	public int getValue() {
		return this.ordinal();
	}

	/**
	 * Only 0 and 1 are valid; others throw ArrayIndexOutOfBoundsException.
	 */
	public static TheECGTraceRunningStatus forValue(int value) {
		return values()[value];
	}
}
