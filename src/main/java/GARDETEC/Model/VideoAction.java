/*
 * Lists video actions: stop at ordinal 0, show at 1 and save at 2.
 */
package GARDETEC.Model;

public enum VideoAction {
	VideoStop,VideoShow,VideoSave,;
	
	public int getIndex() {return this.ordinal();}
	public static VideoAction fromIndex(int i) { return VideoAction.values()[i]; }
}
