/*
 * T2 probe statuses coded by position; T2ProbeStatus at 3 counts the three statuses above it.
 */
package GARDETEC.Model;

public enum TheContactTempT2ProbeStatus {
	T2NotInitialised,
	T2Disconnected,
	T2Connected,
	T2ProbeStatus;
	
	public int getValue() {
		return this.ordinal();
	}

	public static TheContactTempT2ProbeStatus forValue(int value) {
		return values()[value];
	}
}
