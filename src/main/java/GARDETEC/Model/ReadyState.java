/*
 * Lists readiness states; ordinals 0 to 2 convert through getIndex and fromIndex.
 */
package GARDETEC.Model;

public enum ReadyState {
	NotReady,ReadyButTimeout,Ready,;
	
	public int getIndex() {return this.ordinal();}
	public static ReadyState fromIndex(int i) { return ReadyState.values()[i]; }
}
