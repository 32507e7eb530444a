/*
 * Gives pressure error kinds int codes, with zero for no error. Codes map back to constants
 * through a map filled as each constant is built.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum TheIBPError
{
	NoIBPError				(0x0),
	SensorDisconnected		(0x1	<<	0x0),
	PressureOutOfRange		(0x1	<<	0x1),
	/**
	 * Code 3 equals SensorDisconnected and PressureOutOfRange combined, so forValue(3) returns
	 * IBPDisabled rather than null.
	 */
	IBPDisabled				(0x3);
	
	private int intValue;
	private static HashMap<Integer, TheIBPError> mappings;
	private static HashMap<Integer, TheIBPError> getMappings()
	{
		if ( mappings == null )
		{
			synchronized (TheIBPError.class)
			{
				if ( mappings == null )
				{
					mappings = new HashMap<Integer, TheIBPError>();
				}
			}
		}
		return mappings;
	}
	
	TheIBPError(int value)
	{
		intValue		=	value;
		getMappings().put(value, this);
	}
	
	public int getValue()
	{
		return intValue;
	}
	
	public static TheIBPError forValue(int value)
	{
		return getMappings().get(value);
	}
}
