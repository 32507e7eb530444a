/*
 * Logging levels with explicit numbers 0 to 4 that equal their ordinals;
 * TotalApplicationLoggingType is the count of the four before it. Each constructor registers its
 * constant in a shared map that forValue reads.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum TheApplicationLoggingType 
{
    UndefinedLoggingType(0),              //0 
    StandardLogging(1),
    RichLogging(2),
    DeveloperDebugLogging(3),
    TotalApplicationLoggingType(4);

    private int intValue;
    private static HashMap<Integer, TheApplicationLoggingType> mappings;
    /**
     * Made on first call from a constructor, since a field initializer would run only after every
     * constant and replace the filled map.
     */
    private static HashMap<Integer, TheApplicationLoggingType> getMappings()
    {
        if (mappings == null)
        {
            synchronized (TheApplicationLoggingType.class)
            {
                if (mappings == null)
                {
                    mappings = new HashMap<Integer, TheApplicationLoggingType>();
                }
            }
        }
        return mappings;
    }

    private TheApplicationLoggingType(int value)
    {
        intValue = value;
        TheApplicationLoggingType.getMappings().put(value, this);
    }

    public int getValue()
    {
        return intValue;
    }

    /**
     * Returns null for values outside 0 to 4.
     */
    public static TheApplicationLoggingType forValue(int value) { return getMappings().get(value); }

}
