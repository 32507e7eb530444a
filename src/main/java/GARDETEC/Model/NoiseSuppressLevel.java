/*
 * Lists suppression levels from low to high; the last constant's ordinal, 3, equals the number of
 * levels.
 */
package GARDETEC.Model;

public enum NoiseSuppressLevel {
	NoiseSuppress_LOW,NoiseSuppress_MEDIUM,NoiseSuppress_HIGH,NoiseSuppress_COUNT;
	
	public int getIndex() {return this.ordinal();}
	public static NoiseSuppressLevel fromIndex(int i) { return NoiseSuppressLevel.values()[i]; }
}
