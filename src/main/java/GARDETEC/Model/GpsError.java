/*
 * Lists GPS error codes by ordinal, with no error at 0 and the count at 3.
 */
package GARDETEC.Model;

public enum GpsError {

    GpsNoError,
    GpsChecksumError,
    GpsCommsError,
    LastGpsError,
    ;


    public int getIndex() {
        return ordinal();
    }

    public static GpsError fromIndex(int index) {
        return GpsError.values()[index];
    }
}
