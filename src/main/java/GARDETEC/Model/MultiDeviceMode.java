/*
 * Lists device modes; getIndex and fromIndex convert through ordinals 0 to 3.
 */
package GARDETEC.Model;

public enum MultiDeviceMode {
	Not_Assigned,S_D_M,M_S_D,M,;
	
	public int getIndex() {return this.ordinal();}
	public static MultiDeviceMode fromIndex(int i) { return MultiDeviceMode.values()[i]; }
}
