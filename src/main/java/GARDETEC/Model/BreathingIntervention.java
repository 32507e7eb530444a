/*
 * Enumerates breathing intervention combinations, converting each to and from its ordinal.
 */
package GARDETEC.Model;

public enum BreathingIntervention {

    NoBreathingInterventions,
    /**
     * Ordinals form a bit pattern: ChestSeal 1, NeedleD 2 and ChestTube 4, and each combined name
     * holds the sum, e.g. ChestTubeNeedleD is 6.
     */
    ChestSeal,
    NeedleD,
    NeedleDChestSeal,
    ChestTube,
    ChestTubeChestSeal,
    ChestTubeNeedleD,
    ChestTubeNeedleDChestSeal,
    LastBreathingInterventionsType,
    ;


    public int getIndex() {
        return ordinal();
    }

    public static BreathingIntervention fromIndex(int index) {
        return BreathingIntervention.values()[index];
    }
}
