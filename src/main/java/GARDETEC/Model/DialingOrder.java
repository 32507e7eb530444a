/*
 * Picks whether data or voice is dialed first; index 0 is DialingOrderUndefined.
 */
package GARDETEC.Model;

public enum DialingOrder {
	DialingOrderUndefined,
	DataFirst,
	VoiceFirst;
	public int getIndex() {
		return ordinal();
	}
	public static DialingOrder fromIndex(int value) {
		return DialingOrder.values()[value];
	}
}
