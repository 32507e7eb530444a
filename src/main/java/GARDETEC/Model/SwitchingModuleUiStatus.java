/*
 * Module-switching states by ordinal: SMUS_Completed is 0, the transition and loading states
 * follow, and SMUS_Total is 11, the count of those before it.
 */
package GARDETEC.Model;

public enum SwitchingModuleUiStatus {
    SMUS_Completed,
    
    SMUS_UiToPRInTransition,               
    
    SMUS_PRToECGInTransition,
    
    SMUS_UiToUltrasoundInTransition,       
    
    SMUS_UltrasoundToLaryngoscopeInTransition,        
    
    SMUS_PRToUltrasoundInTransition,       
    
    SMUS_UltrasoundToUiInTransition,       
    
    SMUS_ECGToUIInTransition,              
    
    SMUS_ECGLoadingInProgress,             
    
    SMUS_PRToUiInTransition,               
    
    SMUS_UltrasoundToPRInTransition,    
    
    SMUS_Total;

	public int getValue() { return this.ordinal(); }

	/**
	 * values()[value] throws ArrayIndexOutOfBoundsException for a negative value or for one above
	 * 11.
	 */
	public static SwitchingModuleUiStatus forValue(int value) { return values()[value]; }
}
