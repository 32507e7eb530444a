package QuateTo.EDS;

import GARDETEC.Core.ArrayList;

import QuateTo.EncryptDecrypt;
import QuateTo.Log.ILog;
import QuateTo.Log.LogType;
import QuateTo.Log.TempusLogger;

import java.nio.charset.StandardCharsets;

//EDS Service
public class EDSChunkGenerator {
	
	private static ILog log = TempusLogger.GetInstance().GetLogger();
    //0th element is used to store maximum message sequence number for CET_CONNECTION_ACK and so on (number of elements in EDSele enum).
	//Message sequence to be maintained for each type of element
    private static int[] MessageSequence = new int[ChunkInfo.GetValue(ChunkElementType.CET_COUNT)];

    /**
     * Shared by all callers and overwritten by every GetUDPMaxPayloadSize call.
     */
    public static short MaxUDPPayloadSize = 0;

    //Initial condition
    static { 
    	for (int i = 0; i < MessageSequence.length; i++)
        {
            MessageSequence[i] = 0;
        } 
    	
    	MaxUDPPayloadSize = 0;
    	
    }
    
    
    
    /**
     * One counter per element type, shared across all callers. The first value returned is 1.
     * After Integer.MAX_VALUE it wraps to 0 rather than going negative.
     */
    public static int GetNextMessageSequence(byte chunkElementType)
    {
    	/*Purpose: To get message sequence which will be updated for each new message. It is global across the instances*/

    	ChunkElementType eChunkElementType = ChunkInfo.GetChunkElementType(chunkElementType);
    	// Only bytes 0, 1 and 2 index the 3-slot counter array. CET_COUNT (3) and unknown (-1)
    	// land outside it.
    	int iElementTypeIndex = ChunkInfo.GetValue(eChunkElementType);

        if (MessageSequence[iElementTypeIndex] == Integer.MAX_VALUE)
        	MessageSequence[iElementTypeIndex] = 0;
        else
        	MessageSequence[iElementTypeIndex] += 1;

        return MessageSequence[iElementTypeIndex];
    }
    
    

    /**
     * Example: a max chunk size of 1299 leaves 1289 payload bytes. The result is also stored in
     * MaxUDPPayloadSize.
     */
    public static short GetUDPMaxPayloadSize(short maxChunkElementSize)
    {
        /*Purpose:      Initialize maximum payload size of the chunk packet*/
        MaxUDPPayloadSize = (short)(maxChunkElementSize - ChunkInfo.getChunkInfoHeaderSize());
        return MaxUDPPayloadSize;
    }

    private static short GetTotalChunks(int bufferLength, short maxChunkElementSize)
    {
    	/*Purpose:      To compute total number of chunks generated for a buffer*/
    	short payloadMaxSize = GetUDPMaxPayloadSize(maxChunkElementSize);
        // Rounds up: 3000 bytes with a 1289-byte payload gives 2 full chunks plus 1 partial, so 3.
        // The payload size must not be 0.
        short numberOfFrag = (short) (bufferLength / payloadMaxSize);

        if (bufferLength % payloadMaxSize != 0)
            numberOfFrag += 1;

        return numberOfFrag;
    }

    /**
     * Splits the response into chunks that all carry exceptedMessageSeqNum and are numbered from
     * 1. Returns an empty list if conversion fails or the payload size is 0. After an exception it
     * returns the chunks built so far.
     */
    public static ArrayList<ChunkElement> GetResponseChunkElements(String responseMessage, int exceptedMessageSeqNum, EDSListener edsListener, boolean doEncryption)
    {
    	/*Purpose: To get chunk elements for the message which needs to be send using chunks*/
        EncryptDecrypt objCrypto;
        ArrayList<ChunkElement> chunkQueueElementQueue = null;

        try
        {
        	chunkQueueElementQueue = new ArrayList<ChunkElement>();

            byte[] response = null;
            if (doEncryption)
            {
                objCrypto = new EncryptDecrypt();
                response = objCrypto.Encrypt(responseMessage);
            }
            else
            {
                //Conversion of string to byte array - raw data
            	response = responseMessage.getBytes(StandardCharsets.UTF_8);
            }

            // An empty message also ends here, giving an empty list.
            if (response == null || response.length == 0)
            {
                edsListener.UpdateHostApp("Either data encryption or coversion from string to array failed. ", LogType.ErrorLog, false);
                return chunkQueueElementQueue;
            }

            //Start with the beginning of the response array
            int startIndex = 0;
            int remainingBytesToTransfer = response.length;
            short chunkSequence = 0;
            short iNoOfChunks;           
            ChunkElement responseChunkElement = null;
            // Falls back to 1299 when no MaxChunkSize is configured.
            short MaxInputChunkSize = edsListener.mFileConfig.MaxChunkSize != null ? edsListener.mFileConfig.MaxChunkSize.shortValue() : (short) 1299;
            short MaxPayloadSize = GetUDPMaxPayloadSize(MaxInputChunkSize);            

            // A max chunk size of exactly 10 gives a payload size of 0, which would divide by zero
            // in GetTotalChunks.
            if (MaxPayloadSize != 0)
            {
                //Get the total number of chunks for this message
                iNoOfChunks = GetTotalChunks(response.length, MaxInputChunkSize);

                //Copy bytes from the buffer and update bytesToTransfer
                while (remainingBytesToTransfer > 0)
                {
                    //Pick up a bytes from the buffer and send
                    responseChunkElement = new ChunkElement();
                    responseChunkElement.Status = ChunkStatus.EDS_CHUNK_NOT_SENT;
                    responseChunkElement.NoOfChunks = iNoOfChunks;
                    responseChunkElement.MessageSequence = exceptedMessageSeqNum;
                    // Pre-increment, so the first chunk is 1 and the last equals iNoOfChunks.
                    responseChunkElement.ChunkSequence = ++chunkSequence;

                    short payloadSize = MaxPayloadSize;
                    //If remaining bytes are less than MaxPayloadSize, 
                    //then set payloadSize to remainingBytesToTransfer to avoid copying past the end of the response
                    if (remainingBytesToTransfer < MaxPayloadSize)
                        payloadSize = (short) remainingBytesToTransfer;

                    remainingBytesToTransfer -= payloadSize;

                    //Set ChunkLength
                    responseChunkElement.ChunkLength = payloadSize;

                    //Copy payloadSize number of bytes starting from "startIndex" to the payload data buffer.
                    responseChunkElement.setPayload(new byte[responseChunkElement.ChunkLength]);
                    System.arraycopy(response, startIndex, responseChunkElement.getPayload(), 0, responseChunkElement.getPayload().length);
                    
                    //Update offset to get the next set of data
                    startIndex += responseChunkElement.getPayload().length;
                    chunkQueueElementQueue.add(responseChunkElement);
                }                
            }
        }
        catch(Exception ex)
        {
        	edsListener.UpdateHostApp("Failed to Get chunk elements. Reasons - " + ex.getMessage(), LogType.ErrorLog);
        }

        return chunkQueueElementQueue;
    }
}
