/*
 * Lists audio levels declared off, low, medium, high, so their ordinals run 0 to 3 in that order.
 */
package GARDETEC.Model;

public enum DmAudioLevel {
	DMAudioOff,DMAudioLow,DMAudioMedium,DMAudioHigh,;
	
	public int getIndex() {return this.ordinal();}
	public static DmAudioLevel fromIndex(int i) { return DmAudioLevel.values()[i]; }
}
