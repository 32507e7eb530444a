/*
 * Lists normal saline choices with none at ordinal 0; the last constant, ordinal 4, comes after
 * the three volumes.
 */
package GARDETEC.Model;

public enum NormalSalineType {
	NoNormalSaline,NormalSaline_500,NormalSaline_1000,NormalSaline_1500,LastNormalSalineType,;
	
	public int getIndex() {return this.ordinal();}
	public static NormalSalineType fromIndex(int i) { return NormalSalineType.values()[i]; }
}
