/*
 * Connect key states coded by position: ConnectStop 0, ConnectShowHelp 1, ConnectStart 2.
 */
package GARDETEC.Model;

public enum TheConnectKeyState {
	ConnectStop,
	ConnectShowHelp,
	ConnectStart;

	public int getValue() {
		return this.ordinal();
	}

	public static TheConnectKeyState forValue(int value) {
		return values()[value];
	}
}
