/*
 * Normal saline choices coded by position, so NormalSaline_1000 has code 2; the volume appears
 * only in the name.
 */
package GARDETEC.Model;

public enum TheNormalSaline
{
	NoNormalSaline,
	NormalSaline_500,
	NormalSaline_1000,
	NormalSaline_1500,
	LastNormalSalineType;
	
	public int getValue()
	{
	   return this.ordinal();
	}
	
	public static TheNormalSaline forValue(int value)
	{
	      return values()[value];
	}
}
