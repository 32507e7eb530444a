/*
 * Lists event types by ordinal: waveform capture 0 and the two arrhythmia events 1 and 2.
 */
package GARDETEC.Model;

public enum SaEventType {

    SA_WaveformCapture,
    SA_ArrhythmiaVT,
    SA_ArrhythmiaVB,
    ;


    public int getIndex() {
        return ordinal();
    }

    public static SaEventType fromIndex(int index) {
        return SaEventType.values()[index];
    }
}
