/*
 * Module states coded by position, from OxiNotInitialised at 0 to OxiProgramming at 8, with
 * LastOxiStatus at 9.
 */
package GARDETEC.Model;

public enum TheOxiStatus
{
	OxiNotInitialised,
	OxiPoweringUp,
	OxiStopped,
	OxiMeasuring,
	OxiDisabled,
	OxiInitialising,
	OxiNotActivated,
	OxiRecovery,
	OxiProgramming,
	LastOxiStatus;
	
	public int getValue()
	{
	   return this.ordinal();
	}
	
	public static TheOxiStatus forValue(int value)
	{
	      return values()[value];
	}
}
