/*
 * PI exception kinds coded by position; forValue throws for any code outside 0 to 4.
 */
package GARDETEC.Model;

public enum ThePIException
{
	NoPIException,
	LowPIConfidence,
	InvalidPI,
	InvalidSmoothPI,
	PIExceptionCount;
	
	public int getValue()
	{
		return this.ordinal();
	}
	
	public static ThePIException forValue(int value)
	{
	      return values()[value];	
	}
}
