/*
 * Holds a missing-chunks message. parse fills the fields from a BinaryReader in wire order, and
 * toBytes writes them back in the same order. createChunk wraps those bytes as the payload of a
 * single chunk. The order is type, sequence number, flags, highest chunk number, missing count,
 * then the missing chunk numbers.
 */
package QuateTo.chunk;

import QuateTo.BinaryReader;
import QuateTo.Common.TPLUtility;

public class MissingChunksMessage
{

	public byte messageType;
	public int messageSeqNum;
	public byte flags;
	public short highestChunkNum;
	public short missingChunkCount;
	public short[] missingChunks;

	public final byte[] toBytes()
	{
		// The size counts four bytes for the sequence number and two for each short, so
		// missingChunkCount must match the entries to be written; a count of 3 gives 10 + 6 = 16
		// bytes.
		byte[] bytesResponseData = new byte[1 + 4 + 1 + 2 + 2 + (missingChunkCount * 2)];
		int indx = 0;

        bytesResponseData[indx++] = messageType;
        byte[] byteMessageSeqNum = TPLUtility.GetBytes(messageSeqNum);

        for (int i = 0; i < byteMessageSeqNum.length; i++)
            bytesResponseData[indx++] = byteMessageSeqNum[i];
        //Flags field, one byte
        bytesResponseData[indx++] = flags;
        //Highest chunk number, two bytes
        byte[] byteHighestChunkNum = TPLUtility.GetBytes(highestChunkNum);
        for (int i = 0; i < byteHighestChunkNum.length; i++)
            bytesResponseData[indx++] = byteHighestChunkNum[i];
        //Number of missing chunks, two bytes
        byte[] byteNumOfMissingChunk = TPLUtility.GetBytes(missingChunkCount);
        for (int i = 0; i < byteNumOfMissingChunk.length; i++)
            bytesResponseData[indx++] = byteNumOfMissingChunk[i];
		
        //Missing chunk numbers, two bytes each
		byte[] byteNumOfMissingChunkNumber = null;
		// Writes missingChunkCount entries, so missingChunks must hold at least that many, or the
		// read throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < missingChunkCount; i++)
		{
			byteNumOfMissingChunkNumber = TPLUtility.GetBytes(missingChunks[i]);
			for (int j = 0; j < byteNumOfMissingChunkNumber.length; j++)
			{
				bytesResponseData[indx++] = byteNumOfMissingChunkNumber[j];
			}

			byteNumOfMissingChunkNumber = null;
		}
		byteMessageSeqNum = null;
		byteHighestChunkNum = null;
		byteNumOfMissingChunk = null;

		return bytesResponseData;
	}

	//Wraps this message as the payload of a single chunk of type 7
	public final Chunk createChunk(int responseMessageSequence)
	{
		Chunk chunk = null;

		//creating chunk
        chunk = new Chunk();
        // chunkCount and chunkSequence of 1 describe the whole message carried in one chunk, and
        // chunkLength is taken from the payload after setPayload so the two agree.
        chunk.type = 7;
        chunk.messageSequence = responseMessageSequence;
        chunk.chunkCount = 1;
        chunk.chunkSequence = 1;
        chunk.setPayload( toBytes());
        chunk.chunkLength = (short) chunk.getPayload().length;

	    return chunk;
	}

	/**
	 * Besides storing every field, it returns a readable summary of the highest chunk number and
	 * each missing number read.
	 */
	public final String parse(BinaryReader reader)
	{
		String strTempusResponse = "";

		messageType = reader.readByte();
		messageSeqNum = reader.readInt();
		flags = reader.readByte();
		highestChunkNum = reader.readShort();
		strTempusResponse += "HighestChunkNum :" + highestChunkNum;

		missingChunkCount = reader.readShort();
		// A negative count read from the stream makes this allocation throw
		// NegativeArraySizeException.
		missingChunks = new short[missingChunkCount];

		strTempusResponse += " missing chunks : ";
		for (int i = 0; i < missingChunkCount; i++)
		{
			missingChunks[i] = reader.readShort();
			strTempusResponse += " " + missingChunks[i];
		}
		return strTempusResponse;
	}

}
