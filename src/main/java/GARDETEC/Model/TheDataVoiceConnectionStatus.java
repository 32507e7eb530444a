/*
 * Data and voice connection statuses with explicit codes 10 to 24, each one its ordinal plus 10,
 * looked up through a map filled during construction.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum TheDataVoiceConnectionStatus {

	/**
	 * A separate constant from DataConnected: this one takes code 10 and DataConnected takes 11.
	 */
	Dataconnected(10),
	DataConnected(11),
	DataDisconnected(12),
	VoiceConnected(13),
	VoiceDisconnected(14),
	DataVoiceDisconnected(15),
	DataLinkErrorER91(16),
	DataCableErrorER93(17),
	CellPhoneErrorER95(18),
	WifiErrorER96(19),
	GSMErrorER44(20),
	VoiceLinkErrorER92(21),
	VoiceCableErrorER94(22),
	DataRedial(23),
	VoiceRedial(24);

	private int intValue;

	private static HashMap<Integer, TheDataVoiceConnectionStatus> mappings;

	/**
	 * Builds the map on first use so the constructor can register each constant, which it could
	 * not do by reading the static field itself.
	 */
	private static java.util.HashMap<Integer, TheDataVoiceConnectionStatus> getMappings() {
		if (mappings == null) {
			synchronized (TheDataVoiceConnectionStatus.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, TheDataVoiceConnectionStatus>();
				}
			}
		}
		return mappings;
	}

	private TheDataVoiceConnectionStatus(int value) {
		intValue = value;
		getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	/**
	 * Codes below 10 or above 24 return null, e.g. forValue(5).
	 */
	public static TheDataVoiceConnectionStatus forValue(int value) {
		return getMappings().get(value);
	}

}
