/*
 * SpHb averaging modes coded by position, from long at 0 to short at 2, with the count at 3.
 */
package GARDETEC.Model;

public enum TheRainbowSpHbAveragingMode
{
	SpHbAvgLong,
	SpHbAvgMedium,
	SpHbAvgShort,
	RainbowSpHbAveragingModeCount;
	
	public int getValue()
	{
	   return this.ordinal();
	}
	
	public static TheRainbowSpHbAveragingMode forValue(int value)
	{
	      return values()[value];
	}
}
