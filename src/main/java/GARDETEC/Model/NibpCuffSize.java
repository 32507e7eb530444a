/*
 * Lists cuff sizes; the last constant's ordinal, 3, equals the number of sizes.
 */
package GARDETEC.Model;

public enum NibpCuffSize {
	SmallAdult,NIBPAdult,LargeAdult,NIBPCuffSizeCount,;
	
	public int getIndex() {return this.ordinal();}
	public static NibpCuffSize fromIndex(int i) { return NibpCuffSize.values()[i]; }
}
