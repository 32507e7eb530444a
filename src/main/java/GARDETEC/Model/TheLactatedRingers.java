/*
 * Lactated Ringers choices coded by position, so LactatedRingers_1500 has code 3, not 1500; the
 * volume appears only in the name.
 */
package GARDETEC.Model;

public enum TheLactatedRingers
{
	NoLactatedRingers,
	LactatedRingers_500,
	LactatedRingers_1000,
	LactatedRingers_1500,
	LastLactatedRingersType;
	
	public int getValue()
	{
	   return this.ordinal();
	}
	
	public static TheLactatedRingers forValue(int value)
	{
	      return values()[value];
	}
}
