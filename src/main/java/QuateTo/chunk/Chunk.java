package QuateTo.chunk;

import QuateTo.BinaryReader;
import QuateTo.Common.TPLUtility;

/**
 * Wire form of a chunk: one type byte followed by the ChunkInfo header and the payload.
 */
public class Chunk extends ChunkInfo
{
	public byte	type;

	/**
	 * Reads chunk info from stream.
	 * 
	 * @param reader
	 *            Binary reader stream.
	 */
	public final void readFrom(BinaryReader reader)
	{
		// This field order must match toBytes: type, messageSequence, chunkCount, chunkSequence,
		// chunkLength, then chunkLength payload bytes. That is 1 + 4 + 2 + 2 + 2 = 11 header
		// bytes.
		this.type = reader.readByte();
		this.messageSequence = reader.readInt();		
		this.chunkCount = reader.readShort();
		this.chunkSequence = reader.readShort();		
		this.chunkLength = reader.readShort();
		setPayload(reader.readBytes(this.chunkLength));
	}

	/**
	 * Returns the chunk header size, including the type byte.
	 * 
	 * @return Returns the chunk header size.
	 */
	public static short headerLength()
	{
		// 10 base bytes plus the type byte gives 11.
		return (short) (getBaseHeaderSize() + 1);
	}

	/**
	 * Converts the current chunk object to bytes array.
	 * 
	 * @return Returns the current object as bytes array.
	 */
	public final byte[] toBytes()
	{
		int intPayLoadLen = 0;
		byte[] bytes;
		byte[] intMessageSequence;
		int iMessageLength = 1;
		byte[] intNoOfChunks;
		byte[] intChunkSequence;
		byte[] intChunkLength;

		if (getPayload() != null)
		{
			intPayLoadLen = getPayload().length;
		}
		// Sized from the payload's actual length, not chunkLength. A control chunk with a null
		// payload therefore serializes to exactly 11 bytes.
		bytes = new byte[headerLength() + intPayLoadLen];

		bytes[0] = this.type;

		// Add MessageSequence
		intMessageSequence = TPLUtility.GetBytes(this.messageSequence);
		for (int i = 0; i < intMessageSequence.length; i++)
		{
			bytes[iMessageLength + i] = intMessageSequence[i];
		}
		iMessageLength += intMessageSequence.length;

		// Add NoOfChunks
		intNoOfChunks = TPLUtility.GetBytes(this.chunkCount);
		for (int i = 0; i < intNoOfChunks.length; i++)
		{
			bytes[iMessageLength + i] = intNoOfChunks[i];
		}
		iMessageLength += intNoOfChunks.length;

		// Add ChunkSequence
		intChunkSequence = TPLUtility.GetBytes(this.chunkSequence);
		for (int i = 0; i < intChunkSequence.length; i++)
		{
			bytes[iMessageLength + i] = intChunkSequence[i];
		}
		iMessageLength += intChunkSequence.length;

		// Add ChunkLength
		intChunkLength = TPLUtility.GetBytes(this.chunkLength);
		for (int i = 0; i < intChunkLength.length; i++)
		{
			bytes[iMessageLength + i] = intChunkLength[i];
		}
		iMessageLength += intChunkLength.length;

		// Add Payload
		for (int i = 0; i < intPayLoadLen; i++)
		{
			bytes[iMessageLength + i] = getPayload()[i];
		}

		intChunkLength = null;
		intChunkSequence = null;
		intNoOfChunks = null;
		intMessageSequence = null;
		return bytes;
	}

	/**
	 * The total length required to represent the current object into a byte array.
	 * 
	 * @return Total length required to represent the current object into a byte array.
	 */
	public final int getSerializedSize()
	{
		// Uses chunkLength, so this agrees with toBytes only while chunkLength equals the payload
		// length.
		return getTotalLength() + 1;
	}

	/**
	 * Compares current chunk to the one specified.
	 * 
	 * @param chunk
	 *            Chunk to compare to.
	 * @return If the chunks are equal, returns true. Else false.
	 */
	public final boolean equalsChunk(Chunk chunk)
	{
		// A null argument is never equal.
		boolean equal = true;
		if (chunk != null)
		{
			if (this.type != chunk.type)
			{
				equal = false;
			}
			else if (!super.contentEquals(chunk))
			{
				equal = false;
			}
		}
		else
		{
			equal = false;
		}
		return equal;
	}

	/**
	 * Copies the fields of the input chunk info into this chunk.
	 * 
	 * @param chunkInfo
	 *            Instance of ChunkInfo. Input chunk for the conversion.
	 */
	public final void copyFrom(ChunkInfo chunkInfo)
	{
		this.chunkCount = chunkInfo.chunkCount;
		this.messageSequence = chunkInfo.messageSequence;
		this.chunkSequence = chunkInfo.chunkSequence;
		// The payload array is shared with chunkInfo, not copied. type is not copied either;
		// callers set it themselves.
		setPayload(chunkInfo.getPayload());
		this.chunkLength = chunkInfo.chunkLength;
	}

	/**
	 * Creates a chunk for control message using supplied data.
	 * 
	 * @param type
	 *            Type of the chunk. Different type of control message types.
	 * @return Returns the created chunk.
	 */
	public static Chunk createControlChunk(byte type)
	{
		// Control chunks use message sequence 0, a single chunk numbered 1, and no payload.
		Chunk chunk = new Chunk();
		chunk.type = type;
		chunk.messageSequence = 0;
		chunk.chunkCount = 1;
		chunk.chunkSequence = 1;
		chunk.chunkLength = 0;
		chunk.setPayload((byte[]) null);
		return chunk;
	}
}
