/*
 * Lists connection kinds; fromIndex accepts ordinals 0 to 6, with the unknown kind last.
 */
package GARDETEC.Model;

public enum MccConnectionType {
	MccDisabled,MccSerial,MccGSM,MccULRV,MccEthernet,MccWIFI,UnknownMCCType,;
	
	public int getIndex() {return this.ordinal();}
	public static MccConnectionType fromIndex(int i) { return MccConnectionType.values()[i]; }
}
