/*
 * ECG leads with explicit codes one below their ordinals, starting from ECGLead_UnAssigned at -1,
 * resolved by forValue through a map filled during construction.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum TheECGLeads {
	ECGLead_UnAssigned(-1),
	ECGLead_I(0),
	ECGLead_II(1),
	ECGLead_III(2),
	ECGLead_aVr(3),
	ECGLead_aV1(4),
	ECGLead_aVf(5),
	ECGLead_V1(6),
	ECGLead_V2(7),
	ECGLead_V3(8),
	ECGLead_V4(9),
	ECGLead_V5(10),
	ECGLead_V6(11),
	ECGLeadOptionCount(12),
	/**
	 * Shares code 12 with ECGLeadOptionCount and is put into the map after it, so forValue(12)
	 * returns ECGLead_V.
	 */
	ECGLead_V(12);

	private int intValue;

	private static HashMap<Integer, TheECGLeads> mappings;

	private static java.util.HashMap<Integer, TheECGLeads> getMappings() {
		if (mappings == null) {
			synchronized (TheECGLeads.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, TheECGLeads>();
				}
			}
		}
		return mappings;
	}

	private TheECGLeads(int value) {
		intValue = value;
		getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	/**
	 * Codes without a constant, such as 13, return null.
	 */
	public static TheECGLeads forValue(int value) {
		return getMappings().get(value);
	}
}
