/*
 * Names trace kinds by position, with CT_Count last; fromIndex throws for any index outside 0 to
 * 3.
 */
package GARDETEC.Model;

public enum CapnoTraceType {
	CT_None,
	CT_T1,
	CT_T2,
	CT_Count;
	public int getIndex() {
		return ordinal();
	}
	public static CapnoTraceType fromIndex(int value) {
		return CapnoTraceType.values()[value];
	}
}
