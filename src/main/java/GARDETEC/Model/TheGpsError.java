/*
 * GPS error kinds coded by position; forValue throws for codes outside 0 to 3.
 */
package GARDETEC.Model;

public enum TheGpsError 
{
	GpsNoError, 
	GpsChecksumError, 
	GpsCommsError, 
	LastGpsError;
	
	public int getValue()
	{
	   return this.ordinal();
	}
	
	public static TheGpsError forValue(int value)
	{
	      return values()[value];
	}
}
