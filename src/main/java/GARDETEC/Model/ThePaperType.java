/*
 * Gives paper sizes fixed int codes, A4 0 and Letter 3. Codes map back through a map filled by the
 * constructors.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum ThePaperType
{
	A4				(0),
	Letter		(3);
	
	private int intValue;
	private static HashMap<Integer, ThePaperType> mappings;
	private static HashMap<Integer, ThePaperType> getMappings()
	{
		if ( mappings == null )
		{
			synchronized (ThePaperType.class)
			{
				if ( mappings == null )
				{
					mappings = new HashMap<Integer, ThePaperType>();
				}
			}
		}
		return mappings;
	}
	
	ThePaperType(int value)
	{
		intValue		=	value;
		getMappings().put(value, this);
	}
	
	public int getValue()
	{
		return intValue;
	}
	
	public static ThePaperType forValue(int value)
	{
		// Codes other than 0 and 3, such as 1, return null.
		return getMappings().get(value);
	}
}
