/*
 * Three progress states kept by position; fromIndex accepts 0 to 2 and throws for anything else.
 */
package GARDETEC.Model;

public enum DcuStatus {
	DCU_Not_Started,
	DCU_In_Progress,
	DCU_Completed;
	public int getIndex() {
		return ordinal();
	}
	public static DcuStatus fromIndex(int value) {
		return DcuStatus.values()[value];
	}
}
