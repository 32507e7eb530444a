/*
 * ECG analysis leads with explicit codes 0 to 13 that equal each constant's ordinal, resolved by
 * forValue through a map filled as the constants are built.
 */
package GARDETEC.Model;

import java.util.HashMap;

//TODO: CHECK MAPPINGS
public enum TheECGAnalysisLead {
	
	EA_Lead_None(0),
	EA_Lead_I(1),
	EA_Lead_II(2),
	EA_Lead_III(3),
	EA_Lead_aVr(4),
	EA_Lead_aVl(5),
	EA_Lead_aVf(6),
	EA_Lead_V1(7),
	EA_Lead_V2(8),
	EA_Lead_V3(9),
	EA_Lead_V4(10),
	EA_Lead_V5(11),
	EA_Lead_V6(12),
	/**
	 * Code 13 equals the number of leads declared above it, EA_Lead_None included.
	 */
	EA_Lead_Count(13);
	
	private int intValue;

	private static HashMap<Integer, TheECGAnalysisLead> mappings;

	private static java.util.HashMap<Integer, TheECGAnalysisLead> getMappings() {
		if (mappings == null) {
			synchronized (TheECGAnalysisLead.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, TheECGAnalysisLead>();
				}
			}
		}
		return mappings;
	}

	private TheECGAnalysisLead(int value) {
		intValue = value;
		getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	/**
	 * Unlike ordinal lookup, a missing code such as 14 gives null rather than an exception.
	 */
	public static TheECGAnalysisLead  forValue(int value) {
		return getMappings().get(value);
	}
}
