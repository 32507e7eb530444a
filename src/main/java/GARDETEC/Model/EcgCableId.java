/*
 * Enumerates ECG cable identities by wire count and standard, plus no-cable and invalid states,
 * addressed by ordinal.
 */
package GARDETEC.Model;

public enum EcgCableId {

    NotAssign,
    Wire3_AAMI,
    Wire3_IEC,
    Wire5_AAMI,
    Wire5_IEC,
    Wire10_AAMI,
    Wire10_IEC,
    Wire10_Harness,
    /**
     * Index 8; the detection outcomes follow the seven cable types.
     */
    NoCableDetected,
    InvalidCable,
    TotalECGCableID,

    ;


    public int getIndex() {
        return ordinal();
    }

    public static EcgCableId fromIndex(int index) {
        return EcgCableId.values()[index];
    }
}
