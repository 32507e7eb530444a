/*
 * Circulatory intervention combinations coded by position, in an order where each code reads as
 * bit flags: TQ 1, Hemostatic 2, Packed 4, PressureDressing 8, so PackedHemostaticTQ is 4+2+1 = 7
 * and reordering breaks that pattern.
 */
package GARDETEC.Model;

public enum TheCirculatoryInterventions {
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

	public int getValue() {
		return this.ordinal();
	}

	public static TheCirculatoryInterventions forValue(int value) {
		return values()[value];
	}
}
