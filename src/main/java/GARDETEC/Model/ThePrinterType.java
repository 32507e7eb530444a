/*
 * Gives printer output types fixed int codes. Codes map back to constants through a map filled by
 * the constructors.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum ThePrinterType
{
	HPPCL3					(0),
	HPPCL3_GUI				(23),
	/**
	 * Codes do not follow declaration order, so ADOBE_PDF_FILE has position 2 but code 9. Use
	 * getValue, not ordinal, to get the code.
	 */
	ADOBE_PDF_FILE			(9) ;
	
	private int intValue;
	private static HashMap<Integer, ThePrinterType> mappings;
	private static HashMap<Integer, ThePrinterType> getMappings()
	{
		if ( mappings == null )
		{
			synchronized (ThePrinterType.class)
			{
				if ( mappings == null )
				{
					mappings = new HashMap<Integer, ThePrinterType>();
				}
			}
		}
		return mappings;
	}
	
	ThePrinterType(int value)
	{
		intValue		=	value;
		getMappings().put(value, this);
	}
	
	public int getValue()
	{
		return intValue;
	}
	
	public static ThePrinterType forValue(int value)
	{
		return getMappings().get(value);
	}
}
