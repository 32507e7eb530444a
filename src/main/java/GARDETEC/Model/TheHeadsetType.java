/*
 * Headset kinds coded by position; CountOfHeadsetType, at 3, equals the number of kinds above it.
 */
package GARDETEC.Model;

public enum TheHeadsetType
{
	G3,
	Senheisser,
	BT201,
	CountOfHeadsetType;
	
	public int getValue()
	{
	   return this.ordinal();
	}
	
	public static TheHeadsetType forValue(int value)
	{
	      return values()[value];
	}
}
