/*
 * Lists patient sex options for ECG by ordinal, male 0 through other 3, then the count.
 */
package GARDETEC.Model;

public enum EcgPatientSex {

    ECGMale,
    ECGFemale,
    ECGGeneral,
    ECGOther,
    TotalNumberOfECGOptionSelected,
    ;


    public int getIndex() {
        return ordinal();
    }

    public static EcgPatientSex fromIndex(int index) {
        return EcgPatientSex.values()[index];
    }
}
