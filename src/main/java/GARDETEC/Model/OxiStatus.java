/*
 * Lists status values; the last constant's ordinal, 9, equals the number of statuses, and
 * fromIndex accepts 0–9.
 */
package GARDETEC.Model;

public enum OxiStatus {
	OxiNotInitialised,OxiPoweringUp,OxiStopped,OxiMeasuring,OxiDisabled,OxiInitialising,OxiNotActivated,OxiRecovery,OxiProgramming,LastOxiStatus,;
	
	public int getIndex() {return this.ordinal();}
	public static OxiStatus fromIndex(int i) { return OxiStatus.values()[i]; }
}
