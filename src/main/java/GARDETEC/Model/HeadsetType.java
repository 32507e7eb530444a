/*
 * Classifies headsets by position; fromIndex(2) gives Wired_Headset, and any index past
 * TotalHeadsetType throws.
 */
package GARDETEC.Model;

public enum HeadsetType {
	UnknownHeadsetType,
	Bluetooth_Headset,
	Wired_Headset,
	TotalHeadsetType;
	public int getIndex() {
		return ordinal();
	}
	public static HeadsetType fromIndex(int value) {
		return HeadsetType.values()[value];
	}
}
