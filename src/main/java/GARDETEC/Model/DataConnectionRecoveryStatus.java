package GARDETEC.Model;

/**
 * Constants to record the current state of an inter-station data connection vis reconnection status
 * DataConnectionRecoveryNotAttempted - Normal state, no recovery has been initiated
 * DataConnectionRecoveryAttempt - process to reconnect has commenced
 * DataConnectionRecoveryActive - reconnect has been order and is only wating acknowledgemet
 * DataConnectionRecoveryFailed - resend attempt has failed
 */
public enum DataConnectionRecoveryStatus
{
	/**
	 * The count constant must stay last so its ordinal equals the number of real states, 4. New
	 * states go before it.
	 */
	DataConnectionRecoveryNotAttempted,
	DataConnectionRecoveryAttempt,
	DataConnectionRecoveryActive,
	DataConnectionRecoveryFailed,
	DataConnectionRecoveryCount;

	public int getValue()
	{
		return this.ordinal();
	}

	public static DataConnectionRecoveryStatus forValue(int value)
	{
		return values()[value];
	}
}
