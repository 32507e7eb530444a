/*
 * Lists patient age categories by ordinal: adult 0, paediatric 1, neonate 2, then the count at 3.
 */
package GARDETEC.Model;

public enum PatientCategory {

    Adult,
    Paediatric,
    Neonate,
    LastAdultNeonatal,
    ;


    public int getIndex() {
        return ordinal();
    }

    public static PatientCategory fromIndex(int index) {
        return PatientCategory.values()[index];
    }
}
