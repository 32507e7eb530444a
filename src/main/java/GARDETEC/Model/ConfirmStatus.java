/*
 * Numbers confirmation states from -1 for CONSTA_None to 2 for CONSTA_Count and maps numbers back
 * through a HashMap filled by each constructor.
 */
package GARDETEC.Model;

public enum ConfirmStatus
{
	CONSTA_None(-1),
	CONSTA_YES(0),
	CONSTA_NO(1),
	CONSTA_Count(2);
	
	private int intValue;
    private static java.util.HashMap<Integer, ConfirmStatus> mappings;
    private static java.util.HashMap<Integer, ConfirmStatus> getMappings() {
		if (mappings == null) {
			synchronized (ConfirmStatus.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, ConfirmStatus>();
				}
			}
		}
    	return mappings;
	}
    
	ConfirmStatus(int value) {
		intValue = value;
		ConfirmStatus.getMappings().put(value, this);
	}
	public int getValue() {
		return intValue;
	}
	/**
	 * forValue(-1) yields CONSTA_None, which ordinal lookup could not do; 3 or more yields null.
	 */
	public static ConfirmStatus forValue(int value) {
		return getMappings().get(value);
	}
}
