package GARDETEC.Model;

//TODO: translate enum.. Conflicts with any existing libs?
public enum TheECGRecoveryState {
	ECGRecoveryNotAttempted,
	ECGRecoveryAttempted,
	ECGRecoverySuccessful,
	ECGRecoveryFailed,
	ECGNotResponding,
	ECGStuckRecovered,
	/**
	 * Its value, 6, equals the number of recovery states before it.
	 */
	TotalECGRecoveryState;

	public int getValue() {
		return this.ordinal();
	}

	public static TheECGRecoveryState forValue(int value) {
		return values()[value];
	}

}
