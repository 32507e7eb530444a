/*
 * Lists the 50 Hz and 60 Hz ECG filters by ordinal, 0 and 1.
 */
package GARDETEC.Model;

public enum EcgFilter {

    Filter50Hz,
    Filter60Hz,
    LastECGFilter,
    ;


    public int getIndex() {
        return ordinal();
    }

    public static EcgFilter fromIndex(int index) {
        return EcgFilter.values()[index];
    }
}
