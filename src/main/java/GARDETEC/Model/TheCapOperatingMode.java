/*
 * Normal and two pause modes by ordinal 0 to 2; TotalOperatingModes is 3.
 */
package GARDETEC.Model;

public enum TheCapOperatingMode {
    OperatingModeNormal,                  
    
    OperatingModePause5Mins,              
    
    OperatingModePause10Mins,             
    
    TotalOperatingModes;

	public int getValue() { return this.ordinal(); }

	public static TheCapOperatingMode forValue(int value) { return values()[value]; }
}
