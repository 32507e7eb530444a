/*
 * Enumerates recovery stages of a data connection by position; fromIndex(1) gives
 * DataConnectionRecoveryAttempt, and an index past DataConnectionRecoveryCount throws.
 */
package GARDETEC.Model;

public enum DataRecoveryState {
	DataConnectionRecoveryNotAttempted,
	DataConnectionRecoveryAttempt,
	DataConnectionRecoveryActive,
	DataConnectionRecoveryFailed,
	DataConnectionRecoveryCount;
	public int getIndex() {
		return ordinal();
	}
	public static DataRecoveryState fromIndex(int value) {
		return DataRecoveryState.values()[value];
	}
}
