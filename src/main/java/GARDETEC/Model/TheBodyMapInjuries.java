/*
 * Injury types by ordinal, from NoInjuries 0 to OTHER 6; LastBodyMapInjuries is 7, one past the
 * end.
 */
package GARDETEC.Model;

public enum TheBodyMapInjuries {
    NoInjuries, 
    
    TQ, 
    
    GSW, 
    
    MVA, 
    
    BLAST, 
    
    BURN, 
    
    OTHER,
    
    LastBodyMapInjuries;

	public int getValue() { return this.ordinal(); }

	public static TheBodyMapInjuries forValue(int value) { return values()[value]; }
}
