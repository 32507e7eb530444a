/*
 * Ties each constant to an explicit number (50, 100, 150 or 151) and finds it again through a map
 * that each constructor fills.
 */
package GARDETEC.Model;

public enum CapWaveRange
{
	CapnoWaveRange_50(50),
	CapnoWaveRange_100(100),
	CapnoWaveRange_150(150),
	CapnoWaveRange_None(151);
	
	private int intValue;
    /**
     * Has no initializer because one would run after the constants are built and replace the
     * filled map.
     */
    private static java.util.HashMap<Integer, CapWaveRange> mappings;
    private static java.util.HashMap<Integer, CapWaveRange> getMappings() {
		if (mappings == null) {
			synchronized (CapWaveRange.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, CapWaveRange>();
				}
			}
		}
    	return mappings;
	}
    
	CapWaveRange(int value) {
		intValue = value;
		CapWaveRange.getMappings().put(value, this);
	}
	public int getValue() {
		return intValue;
	}
	/**
	 * Numbers with no constant give null, so forValue(75) returns null, not a nearby range.
	 */
	public static CapWaveRange forValue(int value) {
		return getMappings().get(value);
	}
}
