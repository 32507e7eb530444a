/*
 * Data link activity states coded by position, from DataLinkInactive at 0 to DataLinkActive at 3.
 */
package GARDETEC.Model;

public enum TheDataLinkInactiveState {
	DataLinkInactive,
	VoiceDialing,
	DataDialInitialising,
	DataLinkActive;

	public int getValue() {
		return this.ordinal();
	}

	public static TheDataLinkInactiveState forValue(int value) {
		return values()[value];
	}
}
