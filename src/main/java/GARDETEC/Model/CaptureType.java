/*
 * Capture kinds with fixed integer codes 0 to 12; each constant's constructor registers it in a
 * static HashMap, which fromCode then reads to turn a code back into a constant.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum CaptureType {
	Snapshot(0),
	Ecg(1),
	Patient_Alarm(2),
	Camera_Image(3),
	Intubation_Image(4),
	Ultrasound_Image(5),
	General_Exam(6),
	FASExam_Cardiac(7),
	FASExam_RUQ(8),
	FASExam_LUQ(9),
	FASExam_Pelvic(10),
	FASExam_Extended(11),
	Count(12);
	
	private int code;
	private static HashMap<Integer, CaptureType> codeLookup;
	/**
	 * An enum constructor cannot touch a non-constant static field directly, and constants are
	 * built before static initializers run, so the map is created here on first call.
	 */
	private static HashMap<Integer, CaptureType> getCodeLookup() {
		if (codeLookup == null) {
			synchronized (CaptureType.class) {
				if (codeLookup == null) {
					codeLookup = new HashMap<Integer, CaptureType>();
				}
			}
		}
		return codeLookup;
	}
	
	CaptureType(int value) {
		code = value;
		getCodeLookup().put(value, this);
	}
	
	public int getCode() {
		return code;
	}
	
	public static CaptureType fromCode(int value) {
		// Returns null for any code that no constant registered, such as 13 or -1.
		return getCodeLookup().get(value);
	}
}
