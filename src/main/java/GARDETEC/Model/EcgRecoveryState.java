/*
 * Enumerates ECG recovery outcomes, from not attempted to stuck-recovered, addressed by ordinal
 * with the count constant at index 6.
 */
package GARDETEC.Model;

public enum EcgRecoveryState {

    ECGRecoveryNotAttempted,
    ECGRecoveryAttempted,
    ECGRecoverySuccessful,
    ECGRecoveryFailed,
    ECGNotResponding,
    ECGStuckRecovered,
    TotalECGRecoveryState,
    ;


    public int getIndex() {
        return ordinal();
    }

    public static EcgRecoveryState fromIndex(int index) {
        return EcgRecoveryState.values()[index];
    }
}
