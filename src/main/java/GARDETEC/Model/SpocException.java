/*
 * Lists exception conditions with none at ordinal 0; the last constant's ordinal, 4, equals the
 * number of conditions.
 */
package GARDETEC.Model;

public enum SpocException {
	NoSpOCException,LowSpOCConfidence,LowSpOCPerfusionIndex,InvalidSpOC,SpOCExceptionCount,;
	
	public int getIndex() {return this.ordinal();}
	public static SpocException fromIndex(int i) { return SpocException.values()[i]; }
}
