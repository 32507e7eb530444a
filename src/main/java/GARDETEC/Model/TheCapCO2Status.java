package GARDETEC.Model;

public enum TheCapCO2Status {
    /**
     * Ordinals match the hex codes in the comments, so inserting a constant shifts every later
     * code.
     */
    CapCO2StatusDefault,                    // 0x00, // No SENSOR
    
    CapCO2StatusSensorOverTemp,            // =                 0x01,   // 0x01 OVERTEMP
    
    CapCO2StatusSensorFaulty,              // =                 0x02,   // 0x02 HWFAULT
    
    CapCO2StatusBpGcNotSet,                // 0x03 must be programmed
    
    CapCO2StatusSleepMode,                 // = 0x04,   // 0x04
    
    CapCO2StatusZeroInProgress,            //  =                0x05,   // 0x05
    
    CapCO2StatusSensorWarmUp,              //                   0x06,   // 0x06
    
    CapCO2StatusZeroRequired,              //                   0x07,   // 0x07
    
    CapCO2StatusCO2OutOfRange,             //                   0x08,   // 0x08
    
    CapCO2StatusAirwayAdapter,             //                   0x09,   // 0x09
    
    CapCO2StatusSamplingLine,              //                   0x0A,   // 0x0A 
    
    /**
     * Ordinal 0x0B counts the statuses; forValue throws for anything above it.
     */
    LastCapCO2Status;			           // 0x0B

	public int getValue() { return this.ordinal(); }

	public static TheCapCO2Status forValue(int value) { return values()[value]; }
}
