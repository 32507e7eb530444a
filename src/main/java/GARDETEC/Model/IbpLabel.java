/*
 * Lists pressure labels; fromIndex accepts ordinals 0 to 13, with Unassigned at 0.
 */
package GARDETEC.Model;

public enum IbpLabel {
	Unassigned,ART,ABP,AO,BAP,FAP,PAP,LAP,RAP,UAP,CVP,UVP,ICP,BDR,;
	
	public int getIndex() {return this.ordinal();}
	public static IbpLabel fromIndex(int i) { return IbpLabel.values()[i]; }
}
