/*
 * Enumerates ECG actions, from none to lead selection, settings and lead changes, each by ordinal.
 */
package GARDETEC.Model;

public enum EcgAction {

    NoEcgAction,
    LeadSelectionLogic,
    DeviceFeatureControlLogic,
    DataControlLogic,
    DefaultECGSettingsForNewPatient,
    ChangeHeartRateLead,
    ChangeECGRespirationLead,
    /**
     * Index 7, the count.
     */
    TotalEcgAction,

    ;


    public int getIndex() {
        return ordinal();
    }

    public static EcgAction fromIndex(int index) {
        return EcgAction.values()[index];
    }
}
