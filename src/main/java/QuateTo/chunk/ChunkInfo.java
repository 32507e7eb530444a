package QuateTo.chunk;

import QuateTo.Common.TPLUtility;

/**
 * Header fields and payload shared by queued and wire chunks. The 10-byte base header is
 * messageSequence 4 + chunkCount 2 + chunkSequence 2 + chunkLength 2.
 */
public class ChunkInfo
{

	public int		messageSequence;

	public short	chunkCount;

	public short	chunkSequence;


	/**
	 * Kept separately from the payload and not checked against it. getTotalLength uses this value,
	 * while Chunk.toBytes uses the payload's real length.
	 */
	public short	chunkLength;

	private byte[]	payload;

	/**
	 * Representast the length of the chunk header.
	 * 
	 * @return Length of chunk header.
	 */
	public static int getBaseHeaderSize()
	{
		return 10;
	}

	/**
	 * Gets the payload of chunk.
	 * 
	 * @return Payload of the chunk.
	 */
	public final byte[] getPayload()
	{
		return payload;
	}

	/**
	 * Sets payload to chunk.
	 * 
	 * @param value
	 *            Payload to set.
	 */
	public final void setPayload(byte[] value)
	{
		// Stores the reference as given, so the array is shared with the caller.
		payload = value;
	}

	/**
	 * Represents the total length of chunk.
	 * 
	 * @return Total chunk length.
	 */
	public final int getTotalLength()
	{
		// For example, chunkLength 100 gives 110.
		return getBaseHeaderSize() + this.chunkLength;
	}

	/**
	 * Provides a comparison on an instance of ChunkInfo class based on the message and chunk sequence numbers.
	 * 
	 * @param chunkInfo
	 *            An instance of ChunkInfo.
	 * @return An int representing one of the following relative values:
	 *         The return value is less than zero, the current instance precedes chunkInfo.
	 *         The return value is greater than zero, the current instance follows chunkInfo.
	 *         The return value is zero, the current instance occurs in the same position in the sort order as chunkInfo.
	 */
	public final int compareTo(ChunkInfo chunkInfo)
	{
		// Orders by messageSequence, then chunkSequence. Length and payload are ignored, so two
		// chunks can compare as 0 while contentEquals reports them different.
		int iCompare = 0;
		if (this.messageSequence > chunkInfo.messageSequence)
		{
			iCompare = 1;
		}
		else if (this.messageSequence < chunkInfo.messageSequence)
		{
			iCompare = -1;
		}
		else if (this.chunkSequence > chunkInfo.chunkSequence)
		{
			iCompare = 1;
		}
		else if (this.chunkSequence < chunkInfo.chunkSequence)
		{
			iCompare = -1;
		}
		return iCompare;
	}

	/**
	 * Compare the chunk content by checking message sequence, chunk sequence, chunk length and payload.
	 * 
	 * @param chunkInfo
	 *            An instance of ChunkInfo class.
	 * @return If the chunk contents are matched, returns true, else false.
	 */
	public final boolean contentEquals(ChunkInfo chunkInfo)
	{
		boolean bEqual = false;
		if ((this.messageSequence == chunkInfo.messageSequence) && (this.chunkSequence == chunkInfo.chunkSequence) && (this.chunkLength == chunkInfo.chunkLength) && TPLUtility.ByteArrayCompare(this.payload, chunkInfo.payload))
		{
			bEqual = true;
		}
		return bEqual;
	}

	/**
	 * Converts the input eChunkQueueType to equivalent Index.
	 * 
	 * @param eChunkQueueType
	 *            Chunk queue type
	 * @return Index of the specified chunk queue type
	 */
	public static int queueTypeToIndex(ChunkQueueType eChunkQueueType)
	{
		// For every listed type the index equals the enum's own value, and CQT_UNKNOWN gives -1. A
		// null argument throws NullPointerException from the switch.
		int iVal = -1;
		switch (eChunkQueueType)
		{
			case CQT_CONNECTION_START:
				iVal = 0;
				break;
			case CQT_PATIENT_DATA_END_REQUEST:
				iVal = 1;
				break;
			case CQT_FILE_DATA:
				iVal = 2;
				break;
			case CQT_PATIENT_DATA_START:
				iVal = 3;
				break;
			case CQT_DISCONNECT:
				iVal = 4;
				break;
			case CQT_REAL_TIME_VITALS:
				iVal = 5;
				break;
			case CQT_PATIENT_DATA:
				iVal = 6;
				break;
			case CQT_DTLS_DISCOVERY:
				iVal = 7;
				break;
			case CQT_REAL_TIME_WAVEFORM_DISPLAY:
				iVal = 8;
				break;
			case CQT_REAL_TIME_WAVEFORM:
				iVal = 9;
				break;
			case CQT_REAL_TIME_EVENTS:
				iVal = 10;
				break;
			case CQT_COUNT:
				iVal = 11;
				break;
			default:
				iVal = -1;
				break;
		}
		return iVal;
	}

	/**
	 * Converts the input Chunk element type to respective index value.
	 * 
	 * @param eChunkElementType
	 *            Chunk element type.
	 * @return Chunk element type index.
	 */
	public static int elementTypeToIndex(ChunkElementType eChunkElementType)
	{
		int iVal = -1;
		switch (eChunkElementType)
		{
			case CET_CONNECTION_ACK:
				iVal = 0;
				break;
			case CET_PATIENT_DATA_END:
				iVal = 1;
				break;
			case CET_EDS_DATA_ACK:
				iVal = 2;
				break;
			case CET_COUNT:
				iVal = 3;
				break;
			default:
				iVal = -1;
				break;
		}
		return iVal;
	}

	/**
	 * Converts the input type into its corresponding ChunkElementType.
	 * 
	 * @param chunkElementType
	 *            Chunk queue element type.
	 * @return Instance of ChunkElementType.
	 */
	public static ChunkElementType toElementType(byte chunkElementType)
	{
		// Values outside 0 to 3 give CET_UNKNOWN, never null.
		ChunkElementType eChunkElementType = ChunkElementType.CET_UNKNOWN;
		switch (chunkElementType)
		{
			case 0:
				eChunkElementType = ChunkElementType.CET_CONNECTION_ACK;
				break;
			case 1:
				eChunkElementType = ChunkElementType.CET_PATIENT_DATA_END;
				break;
			case 2:
				eChunkElementType = ChunkElementType.CET_EDS_DATA_ACK;
				break;
			case 3:
				eChunkElementType = ChunkElementType.CET_COUNT;
				break;
			default:
				break;
		}
		return eChunkElementType;
	}

	/**
	 * Converts the input type into its corresponding ChunkQueueType.
	 * 
	 * @param chunkQueueType
	 *            Chunk queue element type.
	 * @return Corresponding QueueType in ChunkQueueType.
	 */
	public static ChunkQueueType toQueueType(int chunkQueueType)
	{
		// Values outside 0 to 11 give CQT_UNKNOWN, never null.
		ChunkQueueType eChunkQueueType = ChunkQueueType.CQT_UNKNOWN;
		switch (chunkQueueType)
		{
			case 0:
				eChunkQueueType = ChunkQueueType.CQT_CONNECTION_START;
				break;
			case 1:
				eChunkQueueType = ChunkQueueType.CQT_PATIENT_DATA_END_REQUEST;
				break;
			case 2:
				eChunkQueueType = ChunkQueueType.CQT_FILE_DATA;
				break;
			case 3:
				eChunkQueueType = ChunkQueueType.CQT_PATIENT_DATA_START;
				break;
			case 4:
				eChunkQueueType = ChunkQueueType.CQT_DISCONNECT;
				break;
			case 5:
				eChunkQueueType = ChunkQueueType.CQT_REAL_TIME_VITALS;
				break;
			case 6:
				eChunkQueueType = ChunkQueueType.CQT_PATIENT_DATA;
				break;
			case 7:
				eChunkQueueType = ChunkQueueType.CQT_DTLS_DISCOVERY;
				break;
			case 8:
				eChunkQueueType = ChunkQueueType.CQT_REAL_TIME_WAVEFORM_DISPLAY;
				break;
			case 9:
				eChunkQueueType = ChunkQueueType.CQT_REAL_TIME_WAVEFORM;
				break;
			case 10:
				eChunkQueueType = ChunkQueueType.CQT_REAL_TIME_EVENTS;
				break;
			case 11:
				eChunkQueueType = ChunkQueueType.CQT_COUNT;
				break;
			default:
				break;
		}
		return eChunkQueueType;
	}
}
