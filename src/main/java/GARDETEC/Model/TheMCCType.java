/*
 * MCC types coded by position, from MccDisabled at 0 to UnknownMCCType at 6.
 */
package GARDETEC.Model;

public enum TheMCCType
{
	MccDisabled,
	MccSerial,
	MccGSM,
	MccULRV,
	MccEthernet, 
	MccWIFI,
	UnknownMCCType;
	
	public int getValue()
	{
	   return this.ordinal();
	}
	
	public static TheMCCType forValue(int value)
	{
	      return values()[value];
	}
		
}
