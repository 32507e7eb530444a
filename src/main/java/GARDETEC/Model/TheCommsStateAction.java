/*
 * Comms state actions coded by position, with names that repeat the TheCommsState step names plus
 * a numeric suffix; Skip is 1 and Idle_1 is 2, and inserting an action shifts every later code.
 */
package GARDETEC.Model;

public enum TheCommsStateAction {
	CommsStateActionUndefined,
	Skip,
	Idle_1,
	Idle_2,
	Idle_3,
	Idle_4,
	InterfaceInit_1,
	InterfaceInit_2,
	InterfaceInit_3,
	InterfaceInit_4,
	InterfaceInit_5,
	InterfaceInit_6,
	InterfaceInit_7,
	InterfaceCheck_1,
	DSVDInit_1,
	NetworkInit_1,
	NetworkCheck1_1,
	NetworkCheck1_2,
	NetworkCheck2_1,
	NetworkCheck2_2,
	SignalCheck_1,
	Dial_1,
	Hangup_1,
	Hangup_2,
	Error_1,
	Error_2;

	public int getValue() {
		return this.ordinal();
	}

	public static TheCommsStateAction forValue(int value) {
		return values()[value];
	}
}
