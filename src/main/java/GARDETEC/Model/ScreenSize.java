/*
 * Holds the sizes 480, 640 and 37, with a reverse lookup from number to constant through a map
 * that each constructor fills.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum ScreenSize {
    ScreenHeight(480),
    ScreenWidth(640),
    TopStatusHeight(37);

    private int intValue;
    private static HashMap<Integer, ScreenSize> mappings;
    private static HashMap<Integer, ScreenSize> getMappings()
    {
        if (mappings == null)
        {
            synchronized (ScreenSize.class)
            {
                if (mappings == null)
                {
                    mappings = new HashMap<Integer, ScreenSize>();
                }
            }
        }
        return mappings;
    }

    private ScreenSize(int value)
    {
        intValue = value;
        ScreenSize.getMappings().put(value, this);
    }

    public int getValue()
    {
        return intValue;
    }

	/**
	 * Returns null for any other number; a new constant reusing one of these values would replace
	 * the earlier entry.
	 */
	public static ScreenSize forValue(int value) { return getMappings().get(value); }


}
