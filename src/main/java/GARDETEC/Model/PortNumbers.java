/*
 * Port numbers kept as enum constants: BaseSocketPort holds 30278 and ServerPortOffset holds 1.
 * getValue returns the number, and forValue looks it up in the map each constructor fills, so
 * forValue(1) returns ServerPortOffset and forValue(30279) returns null.
 */
package GARDETEC.Model;

public enum PortNumbers {
	BaseSocketPort(30278), ServerPortOffset(1);

	private int intValue;
	private static java.util.HashMap<Integer, PortNumbers> mappings;

	private static java.util.HashMap<Integer, PortNumbers> getMappings() {
		if (mappings == null) {
			synchronized (PortNumbers.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, PortNumbers>();
				}
			}
		}
		return mappings;
	}

	private PortNumbers(int value) {
		intValue = value;
		PortNumbers.getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	public static PortNumbers forValue(int value) {
		return getMappings().get(value);
	}
}
