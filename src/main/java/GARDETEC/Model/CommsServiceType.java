/*
 * Gives each service type an explicit number, from NoService 0 to ServiceTypeCount 4. Numbers map
 * back to constants through a HashMap that each constructor fills as the enum loads.
 */
package GARDETEC.Model;

public enum CommsServiceType
{
	NoService(0),
	SingleService(1),
	MultiService(2),
	i2iOnlyService(3),
	ServiceTypeCount(4);
	
	private int intValue;
    private static java.util.HashMap<Integer, CommsServiceType> mappings;
    private static java.util.HashMap<Integer, CommsServiceType> getMappings() {
		if (mappings == null) {
			synchronized (CommsServiceType.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, CommsServiceType>();
				}
			}
		}
    	return mappings;
	}
    
	/**
	 * An enum constructor cannot read a static field directly, so it goes through getMappings,
	 * which creates the map on first use.
	 */
	CommsServiceType(int value) {
		intValue = value;
		CommsServiceType.getMappings().put(value, this);
	}
	public int getValue() {
		return intValue;
	}
	/**
	 * Numbers outside 0 to 4 return null.
	 */
	public static CommsServiceType forValue(int value) {
		return getMappings().get(value);
	}
}
