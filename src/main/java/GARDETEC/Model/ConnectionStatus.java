/*
 * Names connection lifecycle states by position; fromIndex(3) gives Connected, and any index past
 * ConnectionStatusCount throws.
 */
package GARDETEC.Model;

public enum ConnectionStatus {
	Closed,
	Creating,
	PreConnect,
	Connected,
	Closing,
	RecoveryAttempt,
	RecoveryActive,
	Failure,
	ConnectionStatusCount;
	public int getIndex() {
		return ordinal();
	}
	public static ConnectionStatus fromIndex(int value) {
		return ConnectionStatus.values()[value];
	}
}
