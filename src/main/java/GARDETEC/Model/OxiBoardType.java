/*
 * Lists board types; the last constant's ordinal, 2, equals the number of types.
 */
package GARDETEC.Model;

public enum OxiBoardType {
	SET,Rainbow,OxiBoardTypeCount;
	
	public int getIndex() {return this.ordinal();}
	public static OxiBoardType fromIndex(int i) { return OxiBoardType.values()[i]; }
}
