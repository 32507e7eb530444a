/*
 * Hardware types coded by position: SET_Hardware 0, Rainbow_Hardware 1 and PulseHardwareTypeCount
 * 2.
 */
package GARDETEC.Model;

public enum ThePulseHardwareType
{
	SET_Hardware,
	Rainbow_Hardware,
	PulseHardwareTypeCount;
	
	public int getValue()
	{
	   return this.ordinal();
	}
	
	public static ThePulseHardwareType forValue(int value)
	{
	      return values()[value];
	}	
}
