/*
 * Lists end-tidal CO2 units by ordinal: mmHg 0, kPa 1, count 2.
 */
package GARDETEC.Model;

public enum EtCo2Unit {

    mmHg,
    kPa,
    ETCO2ReadingUnitsCount,
    ;


    public int getIndex() {
        return ordinal();
    }

    public static EtCo2Unit fromIndex(int index) {
        return EtCo2Unit.values()[index];
    }
}
