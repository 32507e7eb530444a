/*
 * GPS states coded by position, from GpsOff at 0 to LastGpsStatus at 5; other codes make forValue
 * throw.
 */
package GARDETEC.Model;

public enum TheGpsStatus
{
	GpsOff,
	GpsInitialising,
	GpsSearching,
	GpsFixed,
	GpsNotAvailable,
	LastGpsStatus;
	
	public int getValue()
	{
	   return this.ordinal();
	}
	
	public static TheGpsStatus forValue(int value)
	{
	      return values()[value];
	}
		
}
