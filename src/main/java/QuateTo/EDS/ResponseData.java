/*
 * Holds one retransmission response: chunk type, message sequence, retransmission flag, highest
 * chunk number and the missing chunk numbers. Read fills the fields from a BinaryReader and
 * returns summary text. GetByteArray writes the same fields in the same order, and GetChunk wraps
 * those bytes as the payload of a single-chunk message of type 7.
 */
package QuateTo.EDS;

import QuateTo.BinaryReader;
import QuateTo.Common.TPLUtility;

public class ResponseData 
	{

	public byte ChunkType;
	public int MessageSeqNum;
	public byte RetransmissionFlag;
	public short HighestChunkNum;
	public short NumOfMissingChunk;
	public short MissingChunkNumbers[];
	
     	public final byte[] GetByteArray()
     	{
         	// The fixed 10 bytes match the widths that Read consumes (1 + 4 + 1 + 2 + 2), plus 2
         	// per missing chunk; for example, 3 missing chunks give 16 bytes.
         	byte bytesResponseData[] = new byte[10 + NumOfMissingChunk * 2];
         	int indx = 0;

         	bytesResponseData[indx++] = ChunkType;
         	byte byteMessageSeqNum[] = TPLUtility.GetBytes(MessageSeqNum);
         	for (int i = 0; i < byteMessageSeqNum.length; i++)
         	    bytesResponseData[indx++] = byteMessageSeqNum[i];
         	bytesResponseData[indx++] = RetransmissionFlag;
         	byte byteHighestChunkNum[] = TPLUtility.GetBytes(HighestChunkNum);
         	for (int i = 0; i < byteHighestChunkNum.length; i++)
        	    bytesResponseData[indx++] = byteHighestChunkNum[i];
         	byte byteNumOfMissingChunk[] = TPLUtility.GetBytes(NumOfMissingChunk);
         	for (int i = 0; i < byteNumOfMissingChunk.length; i++)
         	{
         	    bytesResponseData[indx++] = byteNumOfMissingChunk[i];
         	}
         	// Loops over NumOfMissingChunk and not over the array length, so MissingChunkNumbers
         	// must hold at least that many entries.
         	for (int i = 0; i < NumOfMissingChunk; i++)
         	{
         	    byte byteNumOfMissingChunkNumber[] = TPLUtility.GetBytes(MissingChunkNumbers[i]);
                for (int chunkIndex = 0; chunkIndex < byteNumOfMissingChunkNumber.length; chunkIndex++)
         	    {
         	        bytesResponseData[indx++] = byteNumOfMissingChunkNumber[chunkIndex];
         	    }
         	}
         	return bytesResponseData;
     	}

  
     		/**
     		 * Builds a new chunk on each call from the current field values; ChunkLength is the
     		 * payload size, for example 10 when nothing is missing.
     		 */
     		public final Chunk GetChunk(int responseMessageSequence)
     		{
         		Chunk chunk = null;
         		
         	// Message Data
         	chunk = new Chunk();
         	
         	// Message Type
         	chunk.Type = 7;

         	// Message Sequence
         	chunk.MessageSequence = responseMessageSequence; 
         	
         	// Total no of chunks for this message
         	chunk.NoOfChunks = 1;
         	
         	//Chunk Sequence
         	chunk.ChunkSequence = 1;

         	// Payload
         	chunk.setPayload(GetByteArray()); 

         	// Payload length
         	chunk.ChunkLength = (short)chunk.getPayload().length;

         	return chunk;
     		}
     		
     		public final String Read(BinaryReader reader)
     		{
	         	String strTempusResponse= "";
	            		ChunkType = reader.ReadByte();
	            		MessageSeqNum = reader.ReadInt32();
	            		RetransmissionFlag = reader.ReadByte();
	            		HighestChunkNum = reader.ReadInt16();
	            		strTempusResponse += "HighestChunkNum :"+ String.valueOf(HighestChunkNum);
	            		NumOfMissingChunk = reader.ReadInt16();
	            		// The count read from the stream sizes the array; a negative count makes
	            		// the allocation throw NegativeArraySizeException.
	            		MissingChunkNumbers = new short[NumOfMissingChunk];
	            		strTempusResponse += " missing chunks : ";
	            		for (int i = 0; i < NumOfMissingChunk; i++)
	            		{
	                    	MissingChunkNumbers[i] = reader.ReadInt16();
	                    	strTempusResponse +=" "+ String.valueOf(MissingChunkNumbers[i]);
	            		}
	    		// For a highest chunk of 5 and missing chunks 2 and 4, this returns
	    		// "HighestChunkNum :5 missing chunks :  2 4".
	    		return strTempusResponse;
     		}
     		
     		
	}
