/*
 * Lists cable types; the last constant's ordinal, 4, equals the number of constants before it.
 */
package GARDETEC.Model;

public enum EcgCableType {
	NOT_ASSIGNED,THREE_WIRE,FIVE_WIRE,TEN_WIRE,TOTALIASSISTECGCABLEUSEDCOUNT,;
	
	public int getIndex() {return this.ordinal();}
	public static EcgCableType fromIndex(int i) { return EcgCableType.values()[i]; }
}
