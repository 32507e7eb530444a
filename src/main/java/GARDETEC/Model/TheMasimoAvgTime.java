/*
 * Averaging times coded by position, so tm8Sec has code 2; the seconds appear only in the names.
 */
package GARDETEC.Model;

public enum TheMasimoAvgTime
{
	
	tm2_4Sec,
	tm4_6Sec,
	tm8Sec,
	tm10Sec,
	tm12Sec,
	tm14Sec,
	tm16Sec,
	TotalNoOfAvgTime;
	
	public int getValue()
	{
	   return this.ordinal();
	}
	
	public static TheMasimoAvgTime forValue(int value)
	{
	      return values()[value];
	}
}
