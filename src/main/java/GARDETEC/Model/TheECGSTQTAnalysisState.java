package GARDETEC.Model;

// TODO: translate enum.. Conflicts with any existing libs?
public enum TheECGSTQTAnalysisState {
	/**
	 * Same order as TheECGAnalysisState, so matching states share ordinals 0..6.
	 */
	STQTAnalysisNotRunning,
	STQTAnalysisRunning,
	STQTAnalysisStopping,
	STQTAnalysisStarting,
	STQTAnalysisRestarting,
	STQTAnalysisDisabled,
	STQTAnalysisStateTotalCount;

	public int getValue() {
		return this.ordinal();
	}

	public static TheECGSTQTAnalysisState forValue(int value) {
		return values()[value];
	}
}
