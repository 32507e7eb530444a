/*
 * Board types coded by position: SET is 0, Rainbow 1 and OxiBoardTypeCount 2.
 */
package GARDETEC.Model;

public enum TheOxiBoardType
{
	SET,
	Rainbow,
	OxiBoardTypeCount;
	
	public int getValue()
	{
	   return this.ordinal();
	}
	
	public static TheOxiBoardType forValue(int value)
	{
	      return values()[value];
	}
}
