/*
 * Reading units coded by their position, read back by indexing values().
 */
package GARDETEC.Model;

public enum TheETCO2ReadingUnits
{
	mmHg,
	kPa,
	ETCO2ReadingUnitsCount;
	
	public int getValue()
	{
	   return this.ordinal();
	}
	
	public static TheETCO2ReadingUnits forValue(int value)
	{
	      return values()[value];
	}
}
