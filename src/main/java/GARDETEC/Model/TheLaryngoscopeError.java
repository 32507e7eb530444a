/*
 * Gives laryngoscope error kinds int codes, with zero for no error. Each code maps back to its
 * constant through a map that the constructors fill.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum TheLaryngoscopeError
{
	NoLaryngError			(0x0),
	NotPluggedIn			(0x1	<<	0x0),
	Disconnected			(0x1	<<	0x1);
	
	private int intValue;
	private static HashMap<Integer, TheLaryngoscopeError> mappings;
	private static HashMap<Integer, TheLaryngoscopeError> getMappings()
	{
		if ( mappings == null )
		{
			synchronized (TheLaryngoscopeError.class)
			{
				if ( mappings == null )
				{
					mappings = new HashMap<Integer, TheLaryngoscopeError>();
				}
			}
		}
		return mappings;
	}
	
	TheLaryngoscopeError(int value)
	{
		intValue		=	value;
		getMappings().put(value, this);
	}
	
	public int getValue()
	{
		return intValue;
	}
	
	public static TheLaryngoscopeError forValue(int value)
	{
		// Only 0, 1 and 2 find a constant, so forValue(3) returns null.
		return getMappings().get(value);
	}
}
