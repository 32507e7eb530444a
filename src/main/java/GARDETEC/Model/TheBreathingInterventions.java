/*
 * Ordinals form a 3-bit set, with ChestSeal 1, NeedleD 2 and ChestTube 4, so
 * ChestTubeNeedleDChestSeal is 7 and the last constant is 8.
 */
package GARDETEC.Model;

public enum TheBreathingInterventions {
    NoBreathingInterventions, 
    
    ChestSeal, 
    
    NeedleD, 
    
    NeedleDChestSeal, 
    
    ChestTube, 
    
    ChestTubeChestSeal, 
    
    ChestTubeNeedleD, 
    
    ChestTubeNeedleDChestSeal, 
    
    LastBreathingInterventionsType;

	public int getValue() { return this.ordinal(); }

	public static TheBreathingInterventions forValue(int value) { return values()[value]; }
}
