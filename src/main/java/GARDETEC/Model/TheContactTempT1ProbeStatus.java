/*
 * T1 probe statuses coded by position; T1ProbeStatus at 3 counts the three statuses above it.
 */
package GARDETEC.Model;

public enum TheContactTempT1ProbeStatus {
	T1NotInitialised,
	T1Disconnected,
	T1Connected,
	T1ProbeStatus;
	
	public int getValue() {
		return this.ordinal();
	}

	public static TheContactTempT1ProbeStatus forValue(int value) {
		return values()[value];
	}
}
