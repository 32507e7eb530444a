/*
 * Availability flags: 0 for none, 2 and 4 for each alone, and 6 for both bits. Each constant
 * registers itself in a static map from its constructor, so forValue can look it up.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum STQT_NIBPAvailable {
    SNA_None(0),              // = 0x00,
    SNA_STQT(2),              // = 0x02,
    SNA_NIBP(4),              // = 0x04,
    SNA_SQQTAndNIBP(6);       // = 0x06

    private int intValue;
    private static HashMap<Integer, STQT_NIBPAvailable> mappings;
    /**
     * Created on first use instead of by a field initializer, because enum constants are
     * constructed before the class's other static initializers run.
     */
    private static HashMap<Integer, STQT_NIBPAvailable> getMappings()
    {
        if (mappings == null)
        {
            synchronized (STQT_NIBPAvailable.class)
            {
                if (mappings == null)
                {
                    mappings = new HashMap<Integer, STQT_NIBPAvailable>();
                }
            }
        }
        return mappings;
    }

    private STQT_NIBPAvailable(int value)
    {
        intValue = value;
        STQT_NIBPAvailable.getMappings().put(value, this);
    }

    public int getValue()
    {
        return intValue;
    }

	/**
	 * Returns null for any unlisted integer, such as 1 or 3.
	 */
	public static STQT_NIBPAvailable forValue(int value) { return getMappings().get(value); }

}
