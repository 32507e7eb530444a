/*
 * Intra choices coded by position, from NoIntra at 0 to LastIntraType at 3.
 */
package GARDETEC.Model;

public enum TheIntra
{
	NoIntra,
	IntraOsseous,
	IntraVenous,
	LastIntraType;
	
	public int getValue()
	{
	   return this.ordinal();
	}
	
	public static TheIntra forValue(int value)
	{
	      return values()[value];
	}
}
