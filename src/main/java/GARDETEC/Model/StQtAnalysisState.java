/*
 * Lists ST/QT analysis run states by ordinal, in the same order as AnalysisState, so the two index
 * sets line up one to one.
 */
package GARDETEC.Model;

public enum StQtAnalysisState {

    STQTAnalysisNotRunning,
    STQTAnalysisRunning,
    STQTAnalysisStopping,
    STQTAnalysisStarting,
    STQTAnalysisRestarting,
    STQTAnalysisDisabled,
    STQTAnalysisStateTotalCount,
    ;


    public int getIndex() {
        return ordinal();
    }

    public static StQtAnalysisState fromIndex(int index) {
        return StQtAnalysisState.values()[index];
    }
}
