package QuateTo.EDS;

import QuateTo.BinaryReader;
import QuateTo.Common.TPLUtility;

/** 
 Response Data chunk structure
*/
public class Chunk extends ChunkInfo
{
	/** 
	 Chunk type (response data type)
	*/
	public byte Type;

	/** 
	 Reads chunk element from binary stream
	 
	 @param reader Reader
	*/
	public final void Read(BinaryReader reader)
	{
		// Field order matches GetDataBytes: type byte, int32 message sequence, then NoOfChunks,
		// ChunkSequence and ChunkLength as int16, then ChunkLength payload bytes.
		this.Type = reader.ReadByte();
		this.MessageSequence = reader.ReadInt32();
		this.NoOfChunks = reader.ReadInt16();
		this.ChunkSequence = reader.ReadInt16();
		this.ChunkLength = reader.ReadInt16();
		this.setPayload(reader.ReadBytes((int)ChunkLength));
	}

	/** 
	 Get the response chunk header size
	 
	 @return Response chunk header size
	*/
	public static short getChunkHeaderSize()
	{
		// One extra byte for the chunk type
		return (short)(ChunkInfo.getChunkInfoHeaderSize() + 1);
	}

	/** 
	 Get response chunk data in bytes format
	 
	 @return Response chunk data in bytes format
	*/
	public final byte[] GetDataBytes()
	{
		int intPayLoadLen = 0;
		if (this.getPayload() != null)
		{
			intPayLoadLen =this.getPayload().length;
		}
		// Sized from the actual payload, not ChunkLength. A null payload yields the header alone.
		byte[] bytes = new byte[getChunkHeaderSize() + intPayLoadLen];
		bytes[0] = this.Type;

		byte[] intbytes = TPLUtility.GetBytes(this.MessageSequence);
		// Offset 1 follows the type byte.
		int iMessageLength = 1;
		for (int i = 0; i < intbytes.length; i++)
		{
			bytes[iMessageLength + i] = intbytes[i];
		}

		iMessageLength += intbytes.length;

		intbytes = TPLUtility.GetBytes(this.NoOfChunks);
		for (int i = 0; i < intbytes.length; i++)
		{
			bytes[iMessageLength + i] = intbytes[i];
		}
		iMessageLength += intbytes.length;

		intbytes = TPLUtility.GetBytes(this.ChunkSequence);
		for (int i = 0; i < intbytes.length; i++)
		{
			bytes[iMessageLength + i] = intbytes[i];
		}

		iMessageLength += intbytes.length;

		// ChunkLength is written as stored, not recomputed from the payload.
		intbytes = TPLUtility.GetBytes(this.ChunkLength);
		for (int i = 0; i < intbytes.length; i++)
		{
			bytes[iMessageLength + i] = intbytes[i];
		}
		iMessageLength += intbytes.length;

		for (int i = 0; i < intPayLoadLen; i++)
		{
			bytes[iMessageLength + i] = this.getPayload()[i];
		}

		return bytes;
	}


	/** 
	 Get the length of response chunk	
	 @return Length of the response chunk
	*/
	public final int getLength()
	{
		// One byte for Type, matching getChunkHeaderSize.
		return (this.getInfoLength() + 1);
	}

	/** 
	 Checks whether the chunk is equal to another chunk
	 
	 @param chunk Second chunk
	 @return <b>true</b> if the chunk is equal to another chunk, otherwise <b>false</b>.
	*/
	public final boolean IsEqual(Chunk chunk)
	{
		boolean bReturn;
		if (chunk != null)
		{
			// Type is compared first. The remaining fields are compared by ChunkInfo.
			if (this.Type != chunk.Type)
			{
				bReturn = false;
			}
			else
			{
				bReturn = super.IsEqual(chunk);
			}
		}
		else
		{
			bReturn = false;
		}
		return bReturn;
	}

	/** 
	 Sets chunk information to to chunk
	 
	 @param chunkInfo Chunk info to set
	*/
	public final void SetChunkInfo(ChunkInfo chunkInfo)
	{
		this.NoOfChunks = chunkInfo.NoOfChunks;
		this.MessageSequence = chunkInfo.MessageSequence;
		this.ChunkSequence = chunkInfo.ChunkSequence;
		this.setPayload(chunkInfo.getPayload());
		this.ChunkLength = chunkInfo.ChunkLength;
	}
	/** 
	 Prepares dummy chunk
	 
	 @param type Chunk type
	 @return Dummy chunk
	*/
	public static Chunk GetBlankChunk(byte type)
	{
		// A blank chunk is chunk 1 of 1 in message 0, with no payload.
		Chunk chunk = new Chunk();
		chunk.Type = type;
		chunk.MessageSequence = 0;
		chunk.NoOfChunks = 1;
		chunk.ChunkSequence = 1;
		chunk.ChunkLength = 0;
		chunk.setPayload(null);
		return chunk;
	}
}
