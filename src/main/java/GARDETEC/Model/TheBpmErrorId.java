/*
 * Bpm error codes 0 to 6 with explicit values equal to their ordinals and LastBpmErrorId (6) as
 * the end marker. Each constructor registers its constant in a shared map that forValue reads.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum TheBpmErrorId 
{
	BpmNoError(0),		
	
	BpmErrorDisabled(1),		
	
	BpmCuffLeak(2),		
	
	BpmArtifact(3),
	
	BpmWeakSignal(4),		
	
	BpmOverPressure(5),		
	
	LastBpmErrorId(6);

    private int intValue;
    private static HashMap<Integer, TheBpmErrorId> mappings;
    /**
     * Created on demand because the enum's constant constructors run before any static field
     * initializer would.
     */
    private static HashMap<Integer, TheBpmErrorId> getMappings()
    {
        if (mappings == null)
        {
            synchronized (TheBpmErrorId.class)
            {
                if (mappings == null)
                {
                    mappings = new HashMap<Integer, TheBpmErrorId>();
                }
            }
        }
        return mappings;
    }

    private TheBpmErrorId(int value)
    {
        intValue = value;
        TheBpmErrorId.getMappings().put(value, this);
    }

    public int getValue()
    {
        return intValue;
    }

	/**
	 * Returns null for any code outside 0 to 6.
	 */
	public static TheBpmErrorId forValue(int value) { return getMappings().get(value); }
}
