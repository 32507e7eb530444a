/*
 * Noise suppression levels coded by position, from low at 0 to high at 2, with NoiseSuppress_COUNT
 * at 3.
 */
package GARDETEC.Model;

public enum TheNoiseSuppressionLevel
{
	NoiseSuppress_LOW,
	NoiseSuppress_MEDIUM,
	NoiseSuppress_HIGH,
	NoiseSuppress_COUNT;
	
	public int getValue()
	{
	   return this.ordinal();
	}
	
	public static TheNoiseSuppressionLevel forValue(int value)
	{
	      return values()[value];
	}	
}
