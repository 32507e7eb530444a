/*
 * Maps each module source to a fixed integer code, from UNKNOWN 0 to RAINBOW 10. Each constructor
 * records its constant in a static map created on first use, which forValue reads; forValue(8)
 * gives ECG and an unlisted code gives null.
 */
package GARDETEC.Model;

public enum ModuleSource {
	UNKNOWN(0), TEMP(1), NIBP(2), PULSE(3), CAPNO(4), GLUCO(5), CONTACT1(6), CONTACT2(7), ECG(8), IBP(9), RAINBOW(10);

	private int intValue;
	private static java.util.HashMap<Integer, ModuleSource> mappings;

	private static java.util.HashMap<Integer, ModuleSource> getMappings() {
		if (mappings == null) {
			synchronized (ModuleSource.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, ModuleSource>();
				}
			}
		}
		return mappings;
	}

	private ModuleSource(int value) {
		intValue = value;
		ModuleSource.getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	public static ModuleSource forValue(int value) {
		return getMappings().get(value);
	}
}
