/*
 * ST channel selectors whose ordinals 0–2 serve as their indexes.
 */
package GARDETEC.Model;

public enum StChannel {
	eSTNoChannel,
	eSTChannel1,
	eSTChannel2;
	
	
	public int getIndex() {
	    return this.ordinal();
	  }

	public static StChannel fromIndex(int value) {
	    return values()[value];
	  }
}
