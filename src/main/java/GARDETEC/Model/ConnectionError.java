/*
 * Enumerates connection error kinds by position, ending with ConnectionErrorCount; fromIndex
 * throws for any index outside 0 to 5.
 */
package GARDETEC.Model;

public enum ConnectionError {
	NoError,
	FailedToConnect,
	ConnectionLost,
	AdrReconnectionFailure,
	AdrBlockResendFailure,
	ConnectionErrorCount;
	public int getIndex() {
		return ordinal();
	}
	public static ConnectionError fromIndex(int value) {
		return ConnectionError.values()[value];
	}
}
