/*
 * Maps integer codes to chunk queue types. Each constant registers itself in a shared lookup map
 * during construction, and fromValue reads that map. ChunkInfo.toQueueType and queueTypeToIndex
 * use the same 0 to 11 numbering.
 */
package QuateTo.chunk;

public enum ChunkQueueType
{
	CQT_UNKNOWN (-1) , CQT_CONNECTION_START (0) , CQT_PATIENT_DATA_END_REQUEST (1) , CQT_FILE_DATA (2) , CQT_PATIENT_DATA_START  (3) , CQT_DISCONNECT  (4) , CQT_REAL_TIME_VITALS (5) , CQT_PATIENT_DATA (6) , CQT_DTLS_DISCOVERY (7) , CQT_REAL_TIME_WAVEFORM_DISPLAY (8) , CQT_REAL_TIME_WAVEFORM (9) , CQT_REAL_TIME_EVENTS (10) , CQT_COUNT (11) ,;

	private int value;
	/**
	 * This field has no initializer, so the map built during construction survives class
	 * initialization. fromValue returns null for unknown codes, whereas toQueueType returns
	 * CQT_UNKNOWN.
	 */
	private static java.util.HashMap<Integer, ChunkQueueType> lookup;

	private static java.util.HashMap<Integer, ChunkQueueType> getLookup()
	{

		if (lookup == null)
		{
			synchronized (ChunkQueueType.class)
			{
				if (lookup == null)
				{
					lookup = new java.util.HashMap<Integer, ChunkQueueType>();
				}
			}
		}
		return lookup;
	}

	private ChunkQueueType(int value)
	{
		this.value = value;
		ChunkQueueType.getLookup().put(value, this);
	}

	public int getValue()
	{
		return value;
	}

	public static ChunkQueueType fromValue(int value)
	{
		return ChunkQueueType.getLookup().get(value);
	}
}
