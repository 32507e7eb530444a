package GARDETEC.Model;

import java.util.HashMap;

public enum ScreenMode {
    LS_NoSreen(-1),
    LS_NormalScreen(0),
    LS_MaximizeScreen(1),    
    LS_Count(2);
    
    private int value;
	/**
	 * Deliberately has no initializer. It is filled from the constructors, and an initializer
	 * would run after the constants and wipe the map.
	 */
	private static HashMap<Integer, ScreenMode> valueLookup;
	
	/**
	 * A lookup for dict of defined values
	 */
	private static HashMap<Integer, ScreenMode> getValueLookup() {
        if(valueLookup == null) {
            synchronized (ScreenMode.class) {
                if(valueLookup == null)
                    valueLookup = new HashMap<Integer, ScreenMode>();
            }
        }
        return valueLookup;
    }
	
	/**
	 * Constructor
	 */
	private ScreenMode(int value) {
		this.value = value;
		getValueLookup().put(value, this);
	}
	
	/**
	 * A getter method to retrieve the values of the enum
	 */
	public int getValue() {
		return value;
	}
	
	/**
	 * Returns the enum 'ScreenMode' for the value received.
	 */
	public static ScreenMode fromValue(int value) {
		// Returns null for values with no constant, e.g. 5.
		return getValueLookup().get(value);
	}
}
