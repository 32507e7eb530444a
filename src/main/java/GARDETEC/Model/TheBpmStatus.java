/*
 * Bpm states whose ordinals match the hex values in their comments, 0x00 to 0x0C.
 * BpmBetweenReadings is 13, BpmCalibrationSuccessfull is 14, and LastBpmStatus is 15, the count of
 * the states before it. Inserting a constant shifts every later number that getValue and forValue
 * exchange.
 */
package GARDETEC.Model;

public enum TheBpmStatus {

    BpmNotInitialised,                        //   = 0,       // Power on
    
    BpmPoweringUp,                            //   = 0x01,
    
    BpmIdle,                                  //   = 0x02,
    
    BpmMeasuring,                             //   = 0x03,
    
    BpmOnTimer,                               //   = 0x04,
    
    BpmDisabled,                              //   = 0x05,
    
    BpmTransitionState,                       //   = 0x06,
    
    BpmClosedvalve,                           //   = 0x07,
    
    BpmCalibrating,                           //   = 0x08,
    
    BpmCuffPressureInflating,                //    = 0x09,
    
    BpmCuffPressureDeflating,                //     = 0x0A,
    
    BpmFirmwareUpgrading,                    //     = 0x0B,
    
    BpmPermanentDisabled,                    //    = 0x0C,   // 0x0C
    
    BpmBetweenReadings,    
    
    BpmCalibrationSuccessfull,  // Successful Calibration Completed
    
    LastBpmStatus;    

	public int getValue() { return this.ordinal(); }

	/**
	 * Throws ArrayIndexOutOfBoundsException for a negative value or for one above 15.
	 */
	public static TheBpmStatus forValue(int value) { return values()[value]; }

}
