/*
 * Event precedence states with fixed integer codes from -1 (not assigned) to 3. Each constructor
 * records its code in a static map that forValue reads, so forValue(2) gives EP_Superseded and an
 * unknown code gives null.
 */
package GARDETEC.Model;

public enum EventPrecedence {
	EP_NotAssigned(-1),
	EP_Deleted(0),
	EP_Current(1),
	EP_Superseded(2),
	EP_CurrentWithNoPrecedent(3);
    
    private int intValue;
    private static java.util.HashMap<Integer, EventPrecedence> mappings;
    private static java.util.HashMap<Integer, EventPrecedence> getMappings()
    {
        if (mappings == null)
        {
            synchronized (EventPrecedence.class)
            {
                if (mappings == null)
                {
                    mappings = new java.util.HashMap<Integer, EventPrecedence>();
                }
            }
        }
        return mappings;
    }

    private EventPrecedence(int value)
    {
        intValue = value;
        // The map is created on demand because enum constants are built before the class's other
        // static initializers run.
        EventPrecedence.getMappings().put(value, this);
    }

    public int getValue()
    {
        return intValue;
    }

    public static EventPrecedence forValue(int value)
    {
        return getMappings().get(value);
    }
}
