/*
 * Action parameters for patient record handling, coded by ordinal from PRAM_None at 0 to
 * PRAM_ImportInProgress at 8. Reordering the constants changes every code after the moved one.
 */
package GARDETEC.Model;

public enum PatientRecordActionParam
{
    PRAM_None,
    PRAP_StopReadingIncidentLog,
    PRAM_OpenGraphScreen,
    PRAM_ImportDone,
    PRAM_ExportImportFinished,
    PRAM_OpenEventScreen,
    PRAM_OpenMarkerScreen,
    PRAM_HidePatientRecordScreen,
    PRAM_ImportInProgress;

    public int getValue()
    {
        return ordinal();
    }

    public static PatientRecordActionParam forValue(int value)
    {
        return values()[value];
    }
}
