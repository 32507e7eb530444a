/*
 * Board modes coded by position: NormalMode 0, EndUserMode 1, FactoryMode 2 and the count 3.
 */
package GARDETEC.Model;

public enum TheRainbowBoardMode
{
	NormalMode,
	EndUserMode,
	FactoryMode,
	RainbowBoardModeCount;
	
	public int getValue()
	{
		return this.ordinal();
	}
	
	public static TheRainbowBoardMode forValue(int value)
	{
		return values()[value];	
	}
}
