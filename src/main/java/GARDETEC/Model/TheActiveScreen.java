/*
 * Screens that can be active, ordinals 0 to 3; eScreen_TotalCount is 4, their count.
 */
package GARDETEC.Model;

public enum TheActiveScreen {
    eScreen_UserInterface, 
    
    eScreen_ECG,
    
    eScreen_Ultrasound,
    
    eScreen_PatientRecord,
    
    eScreen_TotalCount;

	public int getValue() { return this.ordinal(); }

	public static TheActiveScreen forValue(int value) { return values()[value]; }

}
