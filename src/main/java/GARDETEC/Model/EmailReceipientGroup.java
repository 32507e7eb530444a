/*
 * Gives each group an explicit number, from EmailNoGroup 0 to EmailReceipientGroupCount 6, and
 * resolves numbers back to constants through a HashMap.
 */
package GARDETEC.Model;

/**
 * The list of email receipient groups for emailing patient data
 */
public enum EmailReceipientGroup
{
	EmailNoGroup(0),
	EmailFirstGroup(1),
	EmailSecondGroup(2),
	EmailThirdGroup(3),
	EmailFourthGroup(4),
	EmailFifthGroup(5),
	EmailReceipientGroupCount(6);
	
	private int intValue;
    private static java.util.HashMap<Integer, EmailReceipientGroup> mappings;
    private static java.util.HashMap<Integer, EmailReceipientGroup> getMappings() {
		if (mappings == null) {
			synchronized (EmailReceipientGroup.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, EmailReceipientGroup>();
				}
			}
		}
    	return mappings;
	}
    
	/**
	 * Each constant registers itself while it is built. The constructor reaches the map only
	 * through getMappings, because an enum constructor cannot read a static field directly.
	 */
	EmailReceipientGroup(int value) {
		intValue = value;
		EmailReceipientGroup.getMappings().put(value, this);
	}
	public int getValue() {
		return intValue;
	}
	/**
	 * Numbers with no constant, such as 7 or -1, return null.
	 */
	public static EmailReceipientGroup forValue(int value) {
		return getMappings().get(value);
	}
}
