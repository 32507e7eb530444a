/*
 * Release types carry explicit integer codes, and each constant records its code in a shared
 * static map as it is built, so forValue can turn a code back into its constant.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum TheReleaseType {
	
	/** The UNKNOWN_RELEASE. */
	UNKNOWN_RELEASE(0),
	/** The PRODUCTION_RELEASE. */
	PRODUCTION_RELEASE(1),
	/** The DEMO_RELEASE. */
	DEMO_RELEASE(2),
	/** The TEST_RELEASE. */
	TEST_RELEASE(3),
	/** The Total Release Type Count. */
	TOTALRELEASETYPECOUNT(4)	;
	
	private int intValue;
	private static HashMap<Integer, TheReleaseType> mappings;
	/**
	 * The map is created on first use because the enum constants are constructed before any other
	 * static field could initialize it.
	 */
	private static java.util.HashMap<Integer, TheReleaseType> getMappings()	{
		if (mappings == null) {
			synchronized (TheReleaseType.class)	{
				if (mappings == null)	{
					mappings = new java.util.HashMap<Integer, TheReleaseType>();
				}
			}
		}
		return mappings;
	}

	TheReleaseType(int value)	{
		intValue = value;
		getMappings().put(value, this); 		
	}

	public int getValue()	{
		return intValue;
	}
	/**
	 * Returns null for a code that no constant registered, such as 5 or -1.
	 */
	public static TheReleaseType forValue(int value)	{
		return getMappings().get(value);
	}
}
