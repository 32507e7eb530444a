/*
 * Maps integer codes to element types. Each constant registers itself in a shared lookup map while
 * it is constructed, and fromValue reads that map.
 */
package QuateTo.chunk;

public enum ChunkElementType
{
	CET_UNKNOWN (-1) , CET_CONNECTION_ACK (0) , CET_PATIENT_DATA_END (1) , CET_EDS_DATA_ACK  (2) , CET_COUNT  (3) ,;

	private int value;
	/**
	 * This field has no initializer, so the map filled during constant construction is not reset
	 * afterwards; fromValue returns null for codes with no constant.
	 */
	private static java.util.HashMap<Integer, ChunkElementType> lookup;

	private static java.util.HashMap<Integer, ChunkElementType> getLookup()
	{

		if (lookup == null)
		{
			synchronized (ChunkElementType.class)
			{
				if (lookup == null)
				{
					lookup = new java.util.HashMap<Integer, ChunkElementType>();
				}
			}
		}
		return lookup;
	}

	private ChunkElementType(int value)
	{
		this.value = value;
		ChunkElementType.getLookup().put(value, this);
	}

	public int getValue()
	{
		return value;
	}

	public static ChunkElementType fromValue(int value)
	{
		return ChunkElementType.getLookup().get(value);
	}
}
