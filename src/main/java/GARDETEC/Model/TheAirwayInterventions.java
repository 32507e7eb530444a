/*
 * Ordinals read as a 4-bit set, with Intact 1, Abjunct 2, Cric 4 and Intubated 8, so a combined
 * name equals its sum; for example, IntubatedCricIntact is 8+4+1 = 13.
 */
package GARDETEC.Model;

public enum TheAirwayInterventions {
    NoAirwayInterventions, 
    
    Intact, 
    
    Abjunct, 
    

    AbjunctIntact, 
    
    Cric, 
    
    CricIntact, 
    
    CricAbjunct, 
    
    CricAbjunctIntact, 
    
    Intubated, 
    
    IntubatedIntact, 
    
    IntubatedAbjunct, 
    
    IntubatedAbjunctIntact, 
    
    IntubatedCric, 
    

    IntubatedCricIntact, 
    

    IntubatedCricAbjunct, 
    

    IntubatedCricAbjunctIntact, 
    
    LastAirwayInterventionsType;

	public int getValue() { return this.ordinal(); }

	public static TheAirwayInterventions forValue(int value) { return values()[value]; }
}
