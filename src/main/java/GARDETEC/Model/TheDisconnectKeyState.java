/*
 * Disconnect key states coded by position: DisconnectStop 0, DisconnectTrainingToggle 1,
 * DisconnectStart 2.
 */
package GARDETEC.Model;

public enum TheDisconnectKeyState {
	DisconnectStop,
	DisconnectTrainingToggle,
	DisconnectStart;

	public int getValue() {
		return this.ordinal();
	}

	public static TheDisconnectKeyState forValue(int value) {
		return values()[value];
	}
}
