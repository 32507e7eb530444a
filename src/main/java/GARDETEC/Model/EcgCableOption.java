/*
 * Lists ECG cable options by ordinal; Wire_10 is index 0 and Wire_4 index 1, not wire counts.
 */
package GARDETEC.Model;

public enum EcgCableOption {

    Wire_10,
    Wire_4,
    ECGCableOptionCount,
    ;


    public int getIndex() {
        return ordinal();
    }

    public static EcgCableOption fromIndex(int index) {
        return EcgCableOption.values()[index];
    }
}
