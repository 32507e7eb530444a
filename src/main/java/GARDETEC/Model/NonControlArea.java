/*
 * Lists areas in the same order as ControlArea, so both share ordinals 0 to 3 for matching areas.
 */
package GARDETEC.Model;

public enum NonControlArea {
	NON_CTRL_AREA_CAPNO,NON_CTRL_AREA_ECG_RESP,NON_CTRL_AREA_PULSE,NON_CTRL_AREA_NONE,;
	
	public int getIndex() {return this.ordinal();}
	public static NonControlArea fromIndex(int i) { return NonControlArea.values()[i]; }
}
