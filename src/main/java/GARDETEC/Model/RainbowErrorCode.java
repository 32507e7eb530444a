package GARDETEC.Model;

public enum RainbowErrorCode
{
	/**
	 * Index 0 is the unassigned state, while normal operation is index 13. A zero index does not
	 * mean normal.
	 */
	RAINBOW_ERR_UNASSINGED,//!<No Error
	RAINBOW_ERR_CABLE_NOT_CONNECTED,//!< Cable not connected.
	RAINBOW_ERR_SENSOR_INITIALISING,//!< Sensor initializting.
	RAINBOW_ERR_SEARCHING_FOR_PULSE,//!< Searching for pulse.
	RAINBOW_ERR_NO_FINGER,//!< Check sensor on finger.
	RAINBOW_ERR_REPLACE_CABLE,//!< Replace Cable.
	RAINBOW_ERR_INCOMPATIBLE_CABLE,//!< Incompatible Cable.
	RAINBOW_ERR_REPLACE_SENSOR,//!< Replace sensor.
	RAINBOW_ERR_INCOMPATIBLE_SENSOR,//!< Incompatible sensor.
	RAINBOW_ERR_CHECK_SENSOR_CONNECTION,//!< Check sensor connection.
	RAINBOW_ERR_INTERFERENCE_DETECTED,//!< Interference detected.
	RAINBOW_ERR_SPO2_ONLY_MODE,//!< SpO2 Only Mode.
	RAINBOW_ERR_DISABLE,//!< Error Disable.
	RAINBOW_ERR_NORMAL_OPERATION,//!< Normal operation, no error.
	RAINBOW_ERR_NO_SENSOR_CONNECTED,//!< No Sensor Connected to the HW
	/**
	 * At index 15, one past the real codes. fromIndex(15) returns it, and 16 throws.
	 */
	RAINBOW_ERR_LAST_ERROR_COUNT;//!< Total number of error codes.
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	public static RainbowErrorCode fromIndex(int i) {
        return RainbowErrorCode.values()[i];
    }
}
