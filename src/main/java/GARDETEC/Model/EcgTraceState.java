/*
 * Two ECG trace states, with not running at index 0 and running at 1.
 */
package GARDETEC.Model;

public enum EcgTraceState {

    ECGTraceNotRunning,
    ECGTraceRunning,
    ;


    public int getIndex() {
        return ordinal();
    }

    public static EcgTraceState fromIndex(int index) {
        return EcgTraceState.values()[index];
    }
}
