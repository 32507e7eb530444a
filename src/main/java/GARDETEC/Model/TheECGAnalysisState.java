/*
 * ECG analysis run states coded by position, with AnalysisStateTotalCount at 6 counting the states
 * above it.
 */
package GARDETEC.Model;

public enum TheECGAnalysisState {

	AnalysisNotRunning,
	AnalysisRunning,
	AnalysisStopping,
	AnalysisStarting,
	AnalysisRestarting,
	AnalysisDisabled,
	AnalysisStateTotalCount;

	public int getValue() {
		return this.ordinal();
	}

	public static TheECGAnalysisState  forValue(int value) {
		return values()[value];
	}

}
