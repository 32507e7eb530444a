/*
 * Numbers the transmission kinds 0 to 5 and maps integers back to members; the values match the
 * first six MessageType constants.
 */
package QuateTo.EDS;

//EDS
public enum EDSTransmissionType {
	
	EDS_NONE(0),
	EDS_CONNECTION_START(1),
	EDS_DATA_EXPORT(2),
	EDS_PATIENT_DATA_END_REQUEST(3),
	EDS_CONNECTION_ACK(4),
	EDS_PATIENT_DATA_END(5);

	private int intValue;
	private static java.util.HashMap<Integer, EDSTransmissionType> mappings;

	/**
	 * Built lazily because the constructors fill the map during class initialization, before a
	 * field initializer would run.
	 */
	private static java.util.HashMap<Integer, EDSTransmissionType> getMappings(){
		if (mappings == null)
		{
			synchronized (EDSTransmissionType.class)
			{
				if (mappings == null)
				{
					mappings = new java.util.HashMap<Integer, EDSTransmissionType>();
				}
			}
		}
		return mappings;
	}

	private EDSTransmissionType(int value){
		intValue = value;
		getMappings().put(value, this);
	}

	public int getValue(){
		return intValue;
	}

	/**
	 * Gives null for any value outside 0 to 5.
	 */
	public static EDSTransmissionType forValue(int value){
		return getMappings().get(value);
	}

}
