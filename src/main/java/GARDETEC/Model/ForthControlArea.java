/*
 * Control areas keyed by ordinal; fromIndex accepts 0 to 2 and throws otherwise.
 */
package GARDETEC.Model;

public enum ForthControlArea {
	FORTH_CTRL_AREA_CAPNO,
	FORTH_CTRL_AREA_ECG_RESP,
	FORTH_CTRL_AREA_NONE;

	public int getIndex() {
		return this.ordinal();
	}

	public static ForthControlArea fromIndex(int value) {
		return ForthControlArea.values()[value];
	}
}
