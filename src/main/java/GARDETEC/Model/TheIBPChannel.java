/*
 * Channel selections coded by position, from NoChannel at 0 to TotalNoOfChannel at 6.
 */
package GARDETEC.Model;

public enum TheIBPChannel
{
	NoChannel,
	FirstChannel,
	SecondChannel,
	ThirdChannel,
	FourthChannel,
	BothChannel,
	TotalNoOfChannel;
	
	public int getValue()
	{
	   return this.ordinal();
	}
	
	public static TheIBPChannel forValue(int value)
	{
	      return values()[value];
	}	
}
