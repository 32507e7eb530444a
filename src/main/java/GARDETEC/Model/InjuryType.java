/*
 * Injury kinds keyed by ordinal; fromIndex accepts 0 to 3 and throws otherwise.
 */
package GARDETEC.Model;

public enum InjuryType {
	InjuryNone,
	D,
	BI,
	NBI;

	public int getIndex() {
		return this.ordinal();
	}

	public static InjuryType fromIndex(int value) {
		return values()[value];
	}
}
