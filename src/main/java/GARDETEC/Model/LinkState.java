/*
 * Link stages mapped to ordinal indexes, so reordering the constants changes every stored index.
 */
package GARDETEC.Model;

public enum LinkState
{LinkInactive,
 LinkDialing,
 LinkSocketConnecting,
 LinkOperating,
 LinkDisconnectRequested;
	
	
	public int getIndex() {
	    return this.ordinal();
	}

	public static LinkState fromIndex(int value) {
	    return values()[value];
	}
}
