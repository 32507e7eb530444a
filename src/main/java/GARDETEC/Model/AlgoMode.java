/*
 * Lists algorithm modes; the last constant's ordinal, 3, equals the number of modes before it.
 */
package GARDETEC.Model;

public enum AlgoMode {
	modeMaximum,modeNormal,modeAPOD,TotalNoOfAlgoMode,;
	
	public int getIndex() {return this.ordinal();}
	public static AlgoMode fromIndex(int i) { return AlgoMode.values()[i]; }
}
