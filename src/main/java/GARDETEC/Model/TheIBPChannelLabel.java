/*
 * Channel labels coded by position, from Unassigned at 0 to BDR at 13, so reordering them changes
 * their codes.
 */
package GARDETEC.Model;

public enum TheIBPChannelLabel
{
	Unassigned,
	ART,
	ABP,
	AO,
	BAP,
	FAP,
	PAP,
	LAP,
	RAP,
	UAP,
	CVP,
	UVP,
	ICP,
	BDR;
	
	public int getValue()
	{
	   return this.ordinal();
	}
	
	public static TheIBPChannelLabel forValue(int value)
	{
	      return values()[value];
	}
}
