/*
 * Home screen layouts coded by position; TotalNoOfHomeScreen, at 5, equals the number of layouts
 * above it.
 */
package GARDETEC.Model;

public enum TheHomeScreenFormat
{
	FourWaveformHomeScreen,
	TwoWaveformHomeScreen,
	LargeDigitsHomeScreen,
	IBPTwoHomeScreen,
	IBPFourHomeScreen,
	TotalNoOfHomeScreen;
	
	public int getValue()
	{
	   return this.ordinal();
	}
	
	public static TheHomeScreenFormat forValue(int value)
	{
	      return values()[value];
	}
}
