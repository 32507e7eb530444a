/*
 * Hextend choices coded by position, with NoHextend at 0 and LastHextendType at 3.
 */
package GARDETEC.Model;

public enum TheHextend
{
	NoHextend,
	Hextend_500,
	Hextend_1000,
	LastHextendType;
	
	public int getValue()
	{
	   return this.ordinal();
	}
	
	public static TheHextend forValue(int value)
	{
	      return values()[value];
	}
}
