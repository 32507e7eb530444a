/*
 * Cuff sizes coded by position; NIBPCuffSizeCount, at 3, equals the number of sizes above it.
 */
package GARDETEC.Model;

public enum TheNIBPCuffSize
{
	SmallAdult,
	NIBPAdult,
	LargeAdult,
	NIBPCuffSizeCount;
	
	public int getValue()
	{
	   return this.ordinal();
	}
	
	public static TheNIBPCuffSize forValue(int value)
	{
	      return values()[value];
	}	
}
