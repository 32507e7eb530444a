package GARDETEC.Model;

/**
 * The ordinal is a 4-bit set: 1 TQ, 2 hemostatic, 4 packed, 8 pressure dressing. For example,
 * PressureDressingPackedTQ = 8+4+1 = 13.
 */
public enum CirculatoryInterventionType {
	NoCirculatoryInterventions,
	C_TQ,
	Hemostatic,
	HemoStaticTQ,
	Packed,
	PackedTQ,
	PackedHemostatic,
	PackedHemostaticTQ,
	PressureDressing,
	PressureDressingTQ,
	PressureDressingHemostatic,
	PressureDressingHemostaticTQ,
	PressureDressingPacked,
	PressureDressingPackedTQ,
	PressureDressingPackedHemostatic,
	PressureDressingPackedHemostaticTQ,
	LastCirculatoryInterventionsType;
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	public static CirculatoryInterventionType fromIndex(int i) {
        return CirculatoryInterventionType.values()[i];
    }
	
}
