/*
 * Screen states with explicit codes from -1 (LS_NoSreen) to 2 (LS_Count), each registered by its
 * constructor in a static map built on first use. The map cannot be set up by a field initializer,
 * since enum constants are constructed first. forValue(1) returns LS_MaximizeScreen; an unknown
 * code returns null, so callers must check.
 */
package GARDETEC.Model;

public enum LaryngoStatus
{
    LS_NoSreen(-1),
    LS_NormalScreen(0),
    LS_MaximizeScreen(1),
    LS_Count(2);
    
    private int intValue;
    private static java.util.HashMap<Integer, LaryngoStatus> mappings;
    private static java.util.HashMap<Integer, LaryngoStatus> getMappings()
    {
        if (mappings == null)
        {
            synchronized (LaryngoStatus.class)
            {
                if (mappings == null)
                {
                    mappings = new java.util.HashMap<Integer, LaryngoStatus>();
                }
            }
        }
        return mappings;
    }

    private LaryngoStatus(int value)
    {
        intValue = value;
        LaryngoStatus.getMappings().put(value, this);
    }

    public int getValue()
    {
        return intValue;
    }

    public static LaryngoStatus forValue(int value)
    {
        return getMappings().get(value);
    }
}
