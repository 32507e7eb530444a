/*
 * Enumerates ECG control commands for starting, stopping, reading, history browsing, recording and
 * monitoring, each by ordinal.
 */
package GARDETEC.Model;

public enum EcgCommand {

    ECGStop,
    ECGStart,
    ECGRead,
    ECGReadCompleted,
    ECGReStart,
    ECGHistoric,
    ECGHistoricNext,
    ECGHistoricPrevious,
    ECGStartRecording,
    ECGRecording,
    ECGStartMonitoring,
    ECGMonitoring,
    ECGMonitoringInBackGround,
    ECGTakeMeBack,
    ECGAgainstBack,
    ;


    public int getIndex() {
        return ordinal();
    }

    /**
     * No count constant closes the list, so ECGAgainstBack at 14 is the highest valid index.
     */
    public static EcgCommand fromIndex(int index) {
        return EcgCommand.values()[index];
    }
}
