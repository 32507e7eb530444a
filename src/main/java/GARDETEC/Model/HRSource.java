/*
 * Heart-rate source coded by ordinal; HRSource_TotalCount, code 2, counts the sources.
 */
package GARDETEC.Model;

public enum HRSource {
	HRSource_ECG, HRSource_PULSE, HRSource_TotalCount;

	public int getValue() {
		return ordinal();
	}

	public static HRSource forValue(int value) {
		return values()[value];
	}
}
