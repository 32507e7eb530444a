/*
 * ECG action codes follow declaration order, so ChangeECGRespirationLead is 6 and TotalEcgAction,
 * at 7, counts the actions above it.
 */
package GARDETEC.Model;

//TODO: translate enum.. Conflicts with any existing libs?
public enum TheECGAction {
	NoEcgAction, // = 0,
	LeadSelectionLogic, // = 1,
	DeviceFeatureControlLogic,
	DataControlLogic,
	DefaultECGSettingsForNewPatient,
	ChangeHeartRateLead,
	ChangeECGRespirationLead,
	TotalEcgAction;

	public int getValue() {
		return this.ordinal();
	}

	public static TheECGAction  forValue(int value) {
		return values()[value];
	}
}
