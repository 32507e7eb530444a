/*
 * Four headset types numbered by ordinal, 0 to 3; forValue throws outside that range.
 */
package GARDETEC.Model;

public enum DefaultHeadsetType
{
	UnknownHeadsetType,
	Bluetooth_Headset,
	Wired_Headset,
	TotalHeadsetType;
	
	public int getValue()
	{
		return this.ordinal();
	}

	public static DefaultHeadsetType forValue(int value)
	{
		return values()[value];
	}
}
