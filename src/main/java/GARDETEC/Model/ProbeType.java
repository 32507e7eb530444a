/*
 * Lists probe types, with no probe at ordinal 2 rather than 0.
 */
package GARDETEC.Model;

public enum ProbeType {
	Linear_Probe,GP_Probe,NoProbe,;
	
	public int getIndex() {return this.ordinal();}
	public static ProbeType fromIndex(int i) { return ProbeType.values()[i]; }
}
