package GARDETEC.Model;

/**
 * Values are ordinals 0 to 15, so RAINBOW_ERR_NORMAL_OPERATION is 13 and the order must stay
 * fixed.
 */
public enum TheRainbowError
{	
	RAINBOW_ERR_UNASSINGED,
	RAINBOW_ERR_CABLE_NOT_CONNECTED,		//	Cable not connected.
	RAINBOW_ERR_SENSOR_INITIALISING,		//	Sensor initialising.
	RAINBOW_ERR_SEARCHING_FOR_PULSE,		//	Searching for pulse message.
	RAINBOW_ERR_NO_FINGER,					//	Sensor connected but no finger.
	RAINBOW_ERR_REPLACE_CABLE,				//	Error, replace cable.
	RAINBOW_ERR_INCOMPATIBLE_CABLE,			//	Incompatible cable.
	RAINBOW_ERR_REPLACE_SENSOR,				//	Error, replace sensor.
	RAINBOW_ERR_INCOMPATIBLE_SENSOR,		//	Incompatible sensor.
	RAINBOW_ERR_CHECK_SENSOR_CONNECTION,	//	Check sensor / cable connection.  
	RAINBOW_ERR_INTERFERENCE_DETECTED,		//	Interference detected. 
	RAINBOW_ERR_SPO2_ONLY_MODE,				//	SpO2 only mode.
	RAINBOW_ERR_DISABLE,					//	All parameters disabled.
	RAINBOW_ERR_NORMAL_OPERATION,			//	Normal operation.
	RAINBOW_ERR_NO_SENSOR_CONNECTED,		//	No sensor connected.
	RAINBOW_ERR_LAST_ERROR_COUNT;			//	Last error.

	public int getValue()
	{
	   return this.ordinal();
	}
	
	/**
	 * Throws ArrayIndexOutOfBoundsException outside 0..15; 15 itself returns
	 * RAINBOW_ERR_LAST_ERROR_COUNT.
	 */
	public static TheRainbowError forValue(int value)
	{
	      return values()[value];
	}
}
