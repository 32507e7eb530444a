/*
 * LED states numbered 4 to 7 instead of from 0, so lookup goes through a map that each constructor
 * fills, and forValue returns null for 0 to 3.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum TheAlarmLed {
    eAlarmLedOff(4),        //4   
    
    eAlarmLedGreen(5),      //5
    
    eAlarmLedAmber(6),      //6
    
    eAlarmLedRed(7);        //7

    private int intValue;
    private static HashMap<Integer, TheAlarmLed> mappings;
    /**
     * Lazily created, because the constructors call it before any static field initializer in the
     * enum would run.
     */
    private static HashMap<Integer, TheAlarmLed> getMappings()
    {
        if (mappings == null)
        {
            synchronized (TheAlarmLed.class)
            {
                if (mappings == null)
                {
                    mappings = new HashMap<Integer, TheAlarmLed>();
                }
            }
        }
        return mappings;
    }

    private TheAlarmLed(int value)
    {
        intValue = value;
        TheAlarmLed.getMappings().put(value, this);
    }

    public int getValue()
    {
        return intValue;
    }

	public static TheAlarmLed forValue(int value) { return getMappings().get(value); }

}
