/*
 * Pairs each queue type with a fixed integer from -1 to 8 and offers a lookup from integer back to
 * member.
 */
package QuateTo.EDS;

//Purpose:     EDS  *****NOTE-Once you add values to this enum, you need to handle CQT_COUNT also in ChunkInfo.GetValue(ChunkQueueType eChunkQueueType)

public enum ChunkQueueType {

	CQT_UNKNOWN(-1),
    CQT_CONNECTION_START(0),
    CQT_PATIENT_DATA_END_REQUEST(1),
    CQT_FILE_DATA(2),
    CQT_PATIENT_DATA_START(3),
    CQT_DISCONNECT(4),
    CQT_REAL_TIME_VITALS(5),
    CQT_PATIENT_DATA(6),
    CQT_DTLS_DISCOVERY(7),
    CQT_COUNT(8);

    private int intValue;
	private static java.util.HashMap<Integer, ChunkQueueType> mappings;

	/**
	 * Created lazily because each constant's constructor registers itself while the enum is still
	 * initializing, before a field initializer on mappings would have run.
	 */
	private static java.util.HashMap<Integer, ChunkQueueType> getMappings(){
		if (mappings == null)
		{
			synchronized (ChunkQueueType.class)
			{
				if (mappings == null)
				{
					mappings = new java.util.HashMap<Integer, ChunkQueueType>();
				}
			}
		}
		return mappings;
	}

	private ChunkQueueType(int value){
		intValue = value;
		getMappings().put(value, this);
	}

	public int getValue(){
		return intValue;
	}

	/**
	 * Returns null for any integer without a member, such as 9.
	 */
	public static ChunkQueueType forValue(int value){
		return getMappings().get(value);
	}

	
}
