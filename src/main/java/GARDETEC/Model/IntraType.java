/*
 * Lists intra types; ordinals 0 to 3 convert through getIndex and fromIndex.
 */
package GARDETEC.Model;

public enum IntraType {
	NoIntra,IntraOsseous,IntraVenous,LastIntraType,;
	
	public int getIndex() {return this.ordinal();}
	public static IntraType fromIndex(int i) { return IntraType.values()[i]; }
}
