/*
 * SpHb modes coded by position: arterial 0, venous 1 and TheRainbowSpHbModeCount 2.
 */
package GARDETEC.Model;

public enum TheRainbowSpHbMode
{
	SpHbArterialMode,
	SpHbVenousMode,
	TheRainbowSpHbModeCount;
	
	public int getValue()
	{
	   return this.ordinal();
	}
	
	public static TheRainbowSpHbMode forValue(int value)
	{
	      return values()[value];
	}
}
