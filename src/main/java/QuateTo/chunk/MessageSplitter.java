/*
 * Splits an outgoing response string into ordered payload chunks for sending. buildChunks either
 * encrypts the text with AesCrypto or takes its UTF-8 bytes, gets the payload room per chunk by
 * subtracting the base header size from the configured maximum chunk size, and slices the bytes
 * into ChunkQueueElement objects that share one message sequence and one total chunk count. Every
 * computePayloadSize call overwrites the shared static payloadSize. nextSequence keeps a separate
 * running counter for each chunk element type in a static array.
 */
package QuateTo.chunk;

import GARDETEC.Core.ArrayList;

import QuateTo.AesCrypto;
import QuateTo.Log.ILog;
import QuateTo.Log.LogType;
import QuateTo.Log.TempusLogger;

import java.nio.charset.StandardCharsets;

/**
 * This class takes care of splitting the message into chunks.
 *
 */
public class MessageSplitter {
	
	private static ILog logger = TempusLogger.GetInstance().GetLogger();
	
	/**
	 * Sized by the index of CET_COUNT, giving one counter slot per element type below it.
	 */
	private static int[] chunkCounters = new int[ChunkInfo.elementTypeToIndex(ChunkElementType.CET_COUNT)];

	public static short payloadSize;
	
	static {
		for(int i = 0; i < chunkCounters.length; ++i) {
			chunkCounters[i] = 0;
		}
		payloadSize = 0;
	}
	
	public static int nextSequence(byte chunkElementType) {
		ChunkElementType elementType = ChunkInfo.toElementType(chunkElementType);
		int elementTypeIndex = ChunkInfo.elementTypeToIndex(elementType);
		// The counter wraps to 0 at Integer.MAX_VALUE instead of overflowing to a negative value;
		// a fresh counter returns 1 on its first call.
		if(chunkCounters[elementTypeIndex] ==  Integer.MAX_VALUE) {
			chunkCounters[elementTypeIndex] = 0;
		}
		else {
			++chunkCounters[elementTypeIndex];
		}
		return chunkCounters[elementTypeIndex];
	}
	
	
	public static short computePayloadSize(short maxChunkElementSize) {
		// The result is the room left after the base header; it is zero or negative when the
		// maximum is not larger than the header.
		payloadSize = (short) (maxChunkElementSize - ChunkInfo.getBaseHeaderSize());
		return payloadSize;
	}
	
	private static short countFragments(int bufferLength, short maxChunkElementSize) {
		short payloadMaxSize = computePayloadSize(maxChunkElementSize);
		// Ceiling division: 2500 bytes with a 1000-byte payload gives 2, then the nonzero
		// remainder raises it to 3.
		short numberOfFrag = (short) (bufferLength / payloadMaxSize);  
		if((bufferLength % payloadMaxSize) != 0) {
			++numberOfFrag;
		}
		return numberOfFrag;
	}

	public static ArrayList<ChunkQueueElement> buildChunks(String responseMessage, int exceptedMessageSeqNum, UdpListener edsListener, boolean doEncryption) {
		ChunkQueueElement responseChunkElement;
		ArrayList<ChunkQueueElement> chunkQueueElementQueue=null;
		try {
			chunkQueueElementQueue=new ArrayList<ChunkQueueElement>();
			byte[] response = null;
			if(doEncryption) {
				AesCrypto objCrypto = new AesCrypto();
				response=objCrypto.encrypt(responseMessage);
			}
			else {
				response = responseMessage.getBytes(StandardCharsets.UTF_8);
			}
			
			// A failed or empty conversion yields an empty list rather than null.
			if (response==null || response.length==0) {
				edsListener.logWithOptionalClient("Either data encryption or coversion from string to array failed. ", LogType.ErrorLog, false);
		        
				return chunkQueueElementQueue;
		    }
		
			
			int startIndex=0; //Start index to create chunk elements
			int remainingBytesToTransfer = response.length;
			short chunkSequence = 0;
			short MaxInputChunkSize;
			// Fall back to a default chunk size when none is configured
			MaxInputChunkSize = edsListener.config.MaxChunkSize != null ? edsListener.config.MaxChunkSize.shortValue() : (short) 1299;
			short MaxPayloadSize = MessageSplitter.computePayloadSize(MaxInputChunkSize); 
			// A zero payload would never reduce remainingBytesToTransfer, so the loop below could
			// not end.
			if(MaxPayloadSize==0) {
				return chunkQueueElementQueue;
			}
			short iNoOfChunks = MessageSplitter.countFragments(response.length, MaxInputChunkSize); 
			while(remainingBytesToTransfer > 0) {
				responseChunkElement=new ChunkQueueElement();
				responseChunkElement.status = 0;
				responseChunkElement.chunkCount=iNoOfChunks;
				responseChunkElement.messageSequence=exceptedMessageSeqNum;
				// Chunk sequences start at 1 and are numbered within this message only.
				responseChunkElement.chunkSequence=++chunkSequence;
				short payloadSize= MaxPayloadSize;
				// With 2500 bytes and a 1000-byte payload, the chunks carry 1000, 1000 and then
				// 500 bytes.
				if(remainingBytesToTransfer < MaxPayloadSize) { //IF THE REMAINING BYTES ARE LESS THAN PAYLOAD, SET THE NEW PAYLOAD SIZE (if it is the last chunk)
					payloadSize = (short) remainingBytesToTransfer;
				} 
				remainingBytesToTransfer -= payloadSize;
				responseChunkElement.chunkLength=payloadSize;
				responseChunkElement.setPayload(new byte[responseChunkElement.chunkLength]);
				System.arraycopy(response,  startIndex,  responseChunkElement.getPayload(), 0 , responseChunkElement.getPayload().length);
				startIndex+=responseChunkElement.getPayload().length;
				
				chunkQueueElementQueue.add(responseChunkElement);
				
			}
		} catch (Exception ex) {
			// Any list elements added before the exception are still returned below.
			edsListener.log(new StringBuilder("Failed to Get chunk elements. Reasons - ").append(ex.getMessage()).toString(), LogType.ErrorLog);
		}
		return chunkQueueElementQueue;
	}
	}
