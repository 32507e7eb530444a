/*
 * Actions numbered by declaration order; getValue and forValue convert through the ordinal, so
 * reordering changes their numbers.
 */
package GARDETEC.Model;

public enum SROCAction {
    SA_WaveformCapture, 
    
    SA_ArrhythmiaVT, 
    
    SA_ArrhythmiaVB;

	public int getValue() { return this.ordinal(); }

	public static SROCAction forValue(int value) { return values()[value]; }
}
