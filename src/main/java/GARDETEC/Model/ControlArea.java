/*
 * Lists control area choices; getIndex and fromIndex convert through ordinals 0 to 3.
 */
package GARDETEC.Model;

public enum ControlArea {
	CTRL_AREA_CAPNO,CTRL_AREA_ECG_RESP,CTRL_AREA_PULSE,CTRL_AREA_NONE,;
	
	public int getIndex() {return this.ordinal();}
	public static ControlArea fromIndex(int i) { return ControlArea.values()[i]; }
}
