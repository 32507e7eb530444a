/*
 * Names the analysis run states and maps each to and from its zero-based ordinal.
 */
package GARDETEC.Model;

public enum AnalysisState {

    AnalysisNotRunning,
    AnalysisRunning,
    AnalysisStopping,
    AnalysisStarting,
    AnalysisRestarting,
    AnalysisDisabled,
    /**
     * Ordinal 6, one past the real states.
     */
    AnalysisStateTotalCount,
    ;


    public int getIndex() {
        return ordinal();
    }

    public static AnalysisState fromIndex(int index) {
        return AnalysisState.values()[index];
    }
}
