/*
 * Gives error kinds int codes, with zero for no error. Each code maps back to its constant through
 * a map filled as the constants are built.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum TheOxiErrorId
{
	OxiNoError					(0x0),
	OxiSensorSearchLong			(0x1	<<	0x0),
	OxiDisabledError			(0x1	<<	0x1),
	/**
	 * After the first two shifts, the codes run 3, 4 and 5 as plain numbers. So 3 equals the first
	 * two flags combined, and forValue(3) returns OxiUnpluggedError.
	 */
	OxiUnpluggedError			(0x3),
	OxiNoFingerError			(0x4),
	LastOxiErrorId				(0x5);
	
	private int intValue;
	private static HashMap<Integer, TheOxiErrorId> mappings;
	private static HashMap<Integer, TheOxiErrorId> getMappings()
	{
		if ( mappings == null )
		{
			synchronized (TheOxiErrorId.class)
			{
				if ( mappings == null )
				{
					mappings = new HashMap<Integer, TheOxiErrorId>();
				}
			}
		}
		return mappings;
	}
	
	TheOxiErrorId(int value)
	{
		intValue		=	value;
		getMappings().put(value, this);
	}
	
	public int getValue()
	{
		return intValue;
	}
	
	public static TheOxiErrorId forValue(int value)
	{
		return getMappings().get(value);
	}
	
}
