/*
 * Gives each monitored module a pair of single-bit flags, one while it is hibernating and one once
 * it has hibernated. Each code maps back to its constant through a map filled as the constants are
 * built.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum TheHibernateStatus
{
	/**
	 * Each pair takes adjacent bits: ECG uses 1 and 2, and NIBP uses 1 << 10 = 1024 and 1 << 11 =
	 * 2048.
	 */
	ECG_Hibernating					(0x1),
	ECG_Hibernated					(0x1	<<	0x1),
	PULSE_Hibernating				(0x1	<<	0x2),
	PULSE_Hibernated				(0x1	<<	0x3),
	IBP_Hibernating					(0x1	<<	0x4),
	IBP_Hibernated					(0x1	<<	0x5),
	CONTACT_TEMP_Hibernating		(0x1	<<	0x6),
	CONTACT_TEMP_Hibernated			(0x1	<<	0x7),
	CAPNO_Hibernating				(0x1	<<	0x8),
	CAPNO_Hibernated				(0x1	<<	0x9),
	NIBP_Hibernating				(0x1	<<	0xA),
	NIBP_Hibernated					(0x1	<<	0xB);

	private int intValue;
	private static HashMap<Integer, TheHibernateStatus> mappings;
	private static HashMap<Integer, TheHibernateStatus> getMappings()
	{
		if ( mappings == null )
		{
			synchronized (TheHibernateStatus.class)
			{
				if ( mappings == null )
				{
					mappings = new HashMap<Integer, TheHibernateStatus>();
				}
			}
		}
		return mappings;
	}
	
	TheHibernateStatus(int value)
	{
		intValue		=	value;
		getMappings().put(value, this);
	}
	
	public int getValue()
	{
		return intValue;
	}
	
	public static TheHibernateStatus forValue(int value)
	{
		// No constant has code 0, so forValue(0) returns null. A mask holding two flags, such as
		// 3, also matches no key and returns null.
		return getMappings().get(value);
	}
}
