/*
 * Three result codes, mapped to the ints 0 to 2 by ordinal and back again.
 */
package QuateTo.Common;

public enum PatientDataReturnType {
PDRT_Success,
PDRT_ManualCorrupt,
PDRT_Fail;

	public int getValue() {
		return this.ordinal();
	}

	public static PatientDataReturnType forValue(int value) {
		return values()[value];
	}
}
