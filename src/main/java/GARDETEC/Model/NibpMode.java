/*
 * Lists measurement modes with an explicit not-set entry; fromIndex accepts ordinals 0 to 4.
 */
package GARDETEC.Model;

public enum NibpMode {
	NIBPMode_Manual,NIBPMode_Auto,NIBPMode_RapidCuff,NIBPMode_NotSet,NIBPModeCount,;
	
	public int getIndex() {return this.ordinal();}
	public static NibpMode fromIndex(int i) { return NibpMode.values()[i]; }
}
