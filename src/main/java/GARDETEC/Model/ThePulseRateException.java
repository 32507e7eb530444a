/*
 * Pulse rate exception kinds coded by position; forValue throws for codes outside 0 to 3.
 */
package GARDETEC.Model;

public enum ThePulseRateException
{
	NoPulseRateException,
	LowPRConfidence,
	InvalidPR,
	PulseRateExceptionCount;
	
	public int getValue()
	{
		return this.ordinal();
	}
	
	public static ThePulseRateException forValue(int value)
	{
	      return values()[value];	
	}
}
