/*
 * Lists lactated ringers choices with none at ordinal 0; the last constant, ordinal 4, follows the
 * three volumes.
 */
package GARDETEC.Model;

public enum LactatedRingersType {
	NoLactatedRingers,LactatedRingers_500,LactatedRingers_1000,LactatedRingers_1500,LastLactatedRingersType,;
	
	public int getIndex() {return this.ordinal();}
	public static LactatedRingersType fromIndex(int i) { return LactatedRingersType.values()[i]; }
}
