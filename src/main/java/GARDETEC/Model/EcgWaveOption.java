/*
 * Enumerates ECG wave display options and a system-ready event marker, addressed by ordinal.
 */
package GARDETEC.Model;

public enum EcgWaveOption {

    NoECGWave,
    ECGWave1AndWave2Off,
    ECGWave1Off,
    ECGWave2Off,
    ECGWave1AndWave2On,
    /**
     * Index 5, the last option before the count at 6.
     */
    ECGSystemReadyEventReceived,
    TotalWaveOptionCount,            // Total number of ECG wave option
    ;


    public int getIndex() {
        return ordinal();
    }

    public static EcgWaveOption fromIndex(int index) {
        return EcgWaveOption.values()[index];
    }
}
