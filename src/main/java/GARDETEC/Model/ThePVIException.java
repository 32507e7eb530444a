/*
 * PVI exception kinds coded by position; forValue throws for codes outside 0 to 3.
 */
package GARDETEC.Model;

public enum ThePVIException
{
	NoPVIException,
	LowPVIConfidence,
	InvalidPVI,
	PVIExceptionCount;
	
	public int getValue()
	{
		return this.ordinal();
	}
	
	public static ThePVIException forValue(int value)
	{
	      return values()[value];	
	}
}
