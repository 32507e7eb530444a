/*
 * Algorithm modes coded by position; TotalNoOfAlgoMode, at 3, equals the number of modes above it.
 */
package GARDETEC.Model;

public enum TheMasimoAlgoMode
{
	modeMaximum,
	modeNormal,
	modeAPOD,
	
	TotalNoOfAlgoMode;
	
	public int getValue()
	{
	   return this.ordinal();
	}
	
	public static TheMasimoAlgoMode forValue(int value)
	{
	      return values()[value];
	}
		
}
