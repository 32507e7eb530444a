/*
 * Beat volume steps coded by position, so Sixty_60 has code 3, not 60, and
 * TotalNumberOfQRSBeatVolume has code 6.
 */
package GARDETEC.Model;

public enum TheQRSBeatVolume
{
		Zero_0,
		Twenty,
		Fourty_40,
		Sixty_60,
		Eighty_80,
		Hundred_100,
		TotalNumberOfQRSBeatVolume;
	
	public int getValue()
	{
	   return this.ordinal();
	}
	
	public static TheQRSBeatVolume forValue(int value)
	{
	      return values()[value];
	}
}
