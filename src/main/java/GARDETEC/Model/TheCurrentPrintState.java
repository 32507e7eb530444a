/*
 * Print and export states with explicit codes 0 to 9 that match declaration order, resolved by
 * forValue through a map each constructor adds itself to.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum TheCurrentPrintState {
	No_Print_State(0),
	SPRT_USB_State(1),
	SPRT_Printer_State(2),
	SPRT_Email_State(3),
	Hard_Drive_State(4),
	Print_Patient_Record_To_USB_State(5),
	Print_System_Information_State(6),
	Import_State(7),
	Print_TestPage(8),
	TotalPrintingState(9);
	
	private int intValue;

	private static HashMap<Integer, TheCurrentPrintState> mappings;

	/**
	 * Lets the constructor reach the map, since Java forbids an enum constructor to read a
	 * non-constant static field directly; creates the map on first call.
	 */
	private static java.util.HashMap<Integer, TheCurrentPrintState> getMappings() {
		if (mappings == null) {
			synchronized (TheCurrentPrintState.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, TheCurrentPrintState>();
				}
			}
		}
		return mappings;
	}

	private TheCurrentPrintState(int value) {
		intValue = value;
		getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	/**
	 * Returns null for a code outside 0 to 9 instead of throwing.
	 */
	public static TheCurrentPrintState  forValue(int value) {
		return getMappings().get(value);
	}
}
