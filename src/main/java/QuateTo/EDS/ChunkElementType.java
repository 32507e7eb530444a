package QuateTo.EDS;

import java.util.HashMap;

/** 
 Chunk element types
*/
public enum ChunkElementType {
	/** 
	 Unknown chunk type
	*/
	CET_UNKNOWN(-1),
	/** 
	 Connection acknowledgement 
	*/
	CET_CONNECTION_ACK(0),
	/** 
	 Patient data end
	*/
	CET_PATIENT_DATA_END(1),
	/** 
	 EDS data acknowledgement
	*/
	CET_EDS_DATA_ACK(2),
	/** 
	 Maximum number of chunk element types
	*/
	CET_COUNT(3);

	private int intValue;
	private static HashMap<Integer, ChunkElementType> mappings;
	private static HashMap<Integer, ChunkElementType> getMappings() {
		if (mappings == null) {
			synchronized (ChunkElementType.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, ChunkElementType>();
				}
			}
		}
		return mappings;
	}

	private ChunkElementType(int value) {
		intValue = value;
		// Constants register during construction. Enum constants are built before static
		// initializers run, hence the lazily created map.
		ChunkElementType.getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	/**
	 * Returns null for a value with no constant.
	 */
	public static ChunkElementType forValue(int value) {
		return getMappings().get(value);
	}
}
