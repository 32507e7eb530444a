/*
 * Detected ECG cable IDs coded by position, NotAssign 0 to InvalidCable 9, with TotalECGCableID 10
 * as their count.
 */
package GARDETEC.Model;

public enum TheECGCableID {
	NotAssign,
	Wire3_AAMI,
	Wire3_IEC,
	Wire5_AAMI,
	Wire5_IEC,
	Wire10_AAMI,
	Wire10_IEC,
	Wire10_Harness,
	NoCableDetected,
	InvalidCable,
	TotalECGCableID;

	public int getValue() {
		return this.ordinal();
	}

	public static TheECGCableID  forValue(int value) {
		return values()[value];
	}
}
