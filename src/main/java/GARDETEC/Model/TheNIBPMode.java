/*
 * NIBP modes coded by position; NIBPMode_NotSet has code 3, not 0, and NIBPModeCount has code 4.
 */
package GARDETEC.Model;

public enum TheNIBPMode
{
	NIBPMode_Manual,
	NIBPMode_Auto,
	NIBPMode_RapidCuff,
	NIBPMode_NotSet,
	NIBPModeCount;
	
	public int getValue()
	{
	   return this.ordinal();
	}
	
	public static TheNIBPMode forValue(int value)
	{
	      return values()[value];
	}	
}
