/*
 * Sorts incoming chunks into one ReceivingChunkQueue per queue type, with each type's slot given
 * by ChunkInfo.GetValue, and builds the response packet sent back for them. Add picks a queue from
 * the chunk's numeric Type through the named accessors, and SetResponseNeededFlag uses the same
 * routing. CreateResponseDataPacket walks the queues in index order, gathers the response chunks
 * each one reports, and packs them into one UDPPacket stamped with device and incident identifiers
 * from a TempusInfo. The Reset methods clear chosen queues, and some keep the latest
 * connection-start or patient-data-start message.
 */
package QuateTo.EDS;

import GARDETEC.Core.ArrayList;

import QuateTo.Log.ILog;
import QuateTo.Log.LogType;
import QuateTo.Log.TempusLogger;

public class ReceivingChunkQueues 
	{

	/**
	 * Receives debug and error text through UpdateHostApp, and is told to remove the receive
	 * handler when building a response fails.
	 */
	private EDSListener mEDSListener;
	private ILog log = TempusLogger.GetInstance().GetLogger();
	/**
	 * Public and indexed by ChunkInfo.GetValue of a ChunkQueueType, so code outside this class can
	 * reach a queue without the named accessors.
	 */
	public ReceivingChunkQueue chunkQueueArray[] = null;
	/**
	 * The value of CQT_COUNT; CreateChunkQueueArray and CreateResponseDataPacket loop up to this
	 * rather than the array length.
	 */
	public int iArrayLength = 0;
	/**
	 * Starts true and is cleared by the first single-chunk connection-start chunk that Add
	 * receives; nothing in this class reads it.
	 */
	public boolean RetransmissionNeeded;
	/**
	 * Response message sequence counter; GetResponseDataChunk pre-increments it, so the first
	 * response chunk carries 1, the next 2, and so on.
	 */
	private int ResponseMsgSeq = 0;
	/**
	 * Its stopThread flag is set and it is removed from the listener when CreateResponseDataPacket
	 * fails.
	 */
	private ReceivePacketHandler mReceivePacketHandler;
	
	
	/**
	 * Order matters: iArrayLength must be set before the array is allocated and before
	 * CreateChunkQueueArray loops up to it.
	 */
	public ReceivingChunkQueues(EDSListener objEDSListener, ReceivePacketHandler objReceivePacketHandler)
    	{
        RetransmissionNeeded = true;
        mEDSListener = objEDSListener;
        mReceivePacketHandler = objReceivePacketHandler;
        iArrayLength = ChunkInfo.GetValue(ChunkQueueType.CQT_COUNT);
        chunkQueueArray = new ReceivingChunkQueue[iArrayLength];
        CreateChunkQueueArray();
    	}

    	
	/**
	 * Each get/set pair below reads or replaces the slot of one queue type; the accessor names do
	 * not always match the type, so check the ChunkQueueType used.
	 */
	public final ReceivingChunkQueue getDTLSDiscoveryChunkQueue()
    	{
        return chunkQueueArray[ChunkInfo.GetValue(ChunkQueueType.CQT_DTLS_DISCOVERY)];
    	}

    	public final void setDTLSDiscoveryChunkQueue(ReceivingChunkQueue value)
    	{
        	chunkQueueArray[ChunkInfo.GetValue(ChunkQueueType.CQT_DTLS_DISCOVERY)] = value;
    	}

   
    	/**
    	 * Uses the CQT_CONNECTION_START slot, which Reset(Chunk) and ResetExceptLatestConnection
    	 * handle apart from the other queues.
    	 */
    	public final ReceivingChunkQueue getAuthenticationServiceChunkQueue()
    	{
        	return chunkQueueArray[ChunkInfo.GetValue(ChunkQueueType.CQT_CONNECTION_START)];
    	}

   
    	public final void setAuthenticationServiceChunkQueue(ReceivingChunkQueue value)
    	{
        	chunkQueueArray[ChunkInfo.GetValue(ChunkQueueType.CQT_CONNECTION_START)] = value;
    	} 

   
    	public final ReceivingChunkQueue getPatientDataStartChunkQueue()
    	{
        	return chunkQueueArray[ChunkInfo.GetValue(ChunkQueueType.CQT_PATIENT_DATA_START)];
    	}
    	
    	public final void setPatientDataStartChunkQueue(ReceivingChunkQueue value)
    	{
        	chunkQueueArray[ChunkInfo.GetValue(ChunkQueueType.CQT_PATIENT_DATA_START)] = value;
    	} 
    	    
    	/**
    	 * Uses the CQT_PATIENT_DATA_END_REQUEST slot, which Add fills from chunks of type 3.
    	 */
    	public final ReceivingChunkQueue getDataExportServiceChunkQueue()
    	{
        	return chunkQueueArray[ChunkInfo.GetValue(ChunkQueueType.CQT_PATIENT_DATA_END_REQUEST)];
    	}

    	public final void setDataExportServiceChunkQueue(ReceivingChunkQueue value)
    	{
        	chunkQueueArray[ChunkInfo.GetValue(ChunkQueueType.CQT_PATIENT_DATA_END_REQUEST)] = value;
    	}
    	/**
    	 * Uses the CQT_FILE_DATA slot, which Add fills from chunks of type 2.
    	 */
    	public final ReceivingChunkQueue getDataExportMessageChunkQueue()
    	{
        	return chunkQueueArray[ChunkInfo.GetValue(ChunkQueueType.CQT_FILE_DATA)];
    	}

    	public final void setDataExportMessageChunkQueue(ReceivingChunkQueue value)
    	{
        	chunkQueueArray[ChunkInfo.GetValue(ChunkQueueType.CQT_FILE_DATA)] = value;
    	}
    	
    	public final ReceivingChunkQueue getDisconnectChunkQueue()
    	{
        	return chunkQueueArray[ChunkInfo.GetValue(ChunkQueueType.CQT_DISCONNECT)];
    	}

    	public final void setDisconnectChunkQueue(ReceivingChunkQueue value)
    	{
        	chunkQueueArray[ChunkInfo.GetValue(ChunkQueueType.CQT_DISCONNECT)] = value;
    	}
    	public final ReceivingChunkQueue getRealTimeVitalsChunkQueue()
    	{
        	return chunkQueueArray[ChunkInfo.GetValue(ChunkQueueType.CQT_REAL_TIME_VITALS)];
    	}

    	public final void setRealTimeVitalsChunkQueue(ReceivingChunkQueue value)
    	{
        	chunkQueueArray[ChunkInfo.GetValue(ChunkQueueType.CQT_REAL_TIME_VITALS)] = value;
    	}
    	
    	public final ReceivingChunkQueue getPatientDataChunkQueue()
    	{
        	return chunkQueueArray[ChunkInfo.GetValue(ChunkQueueType.CQT_PATIENT_DATA)];
    	}

    	public final void setPatientDataChunkQueue(ReceivingChunkQueue value)
    	{
        	chunkQueueArray[ChunkInfo.GetValue(ChunkQueueType.CQT_PATIENT_DATA)] = value;
    	}   
    	 
    	/**
    	 * Puts a new empty queue in every slot; without it the accessors would return null and Add
    	 * would throw a NullPointerException.
    	 */
    	private void CreateChunkQueueArray()
   	{
     		for (int indx = 0; indx < iArrayLength; indx++)
     		{
         		chunkQueueArray[indx] = new ReceivingChunkQueue();
     		}
    	}

	/**
	 * Calls ClearAll on every slot, so a slot a setter has set to null makes this throw.
	 */
	public final void ClearAll()
    	{
        	for (int indx = 0; indx < chunkQueueArray.length; indx++)
        	{
            		chunkQueueArray[indx].ClearAll();
        	}
    	}
    	
	public final void Reset()
    	{
        	for (int indx = 0; indx < chunkQueueArray.length; indx++)
        	{
            		chunkQueueArray[indx].Reset();
        	}
    	}
    	
	/**
	 * Resets every queue, but hands the given chunk to the connection-start queue's Reset(Chunk)
	 * instead of a plain Reset.
	 */
	public final void Reset(Chunk chunk)
    	{
        	for (int indx = 0; indx < chunkQueueArray.length; indx++)
        	{
            		if (indx != ChunkInfo.GetValue(ChunkQueueType.CQT_CONNECTION_START))
            		{
                		chunkQueueArray[indx].Reset();
            		}
                	else
            		{
                		chunkQueueArray[indx].Reset(chunk);
            		}
        	}
    	}
     	
	/**
	 * Resets every queue except connection start, which receives the message sequence, start
	 * position and chunk count so it can keep its latest connection message.
	 */
	public final void ResetExceptLatestConnection(int messageSequence, int iMessageStartPos, short NumOfChunks)
    	{
        	for (int indx = 0; indx < chunkQueueArray.length; indx++)
        	{
            		if (indx != ChunkInfo.GetValue(ChunkQueueType.CQT_CONNECTION_START))
            		{
                		chunkQueueArray[indx].Reset();
            		}
            		else
            		{
                		chunkQueueArray[indx].ResetExceptLatestConnection(messageSequence, iMessageStartPos, NumOfChunks);
            		}
        	}
    	}
     	
	/**
	 * Touches only three queues: file data and end request are reset, and patient-data start keeps
	 * its latest message; connection, disconnect, vitals and the rest are left as they are.
	 */
	public final void ResetPatientDataExceptLatestPatientDataStart(int messageSequence, int iMessageStartPos, short NumOfChunks)
    	{
        	for (int indx = 0; indx < chunkQueueArray.length; indx++)
        	{
            		if (indx == ChunkInfo.GetValue(ChunkQueueType.CQT_FILE_DATA) || indx == ChunkInfo.GetValue(ChunkQueueType.CQT_PATIENT_DATA_END_REQUEST))
            		{
                		chunkQueueArray[indx].Reset();
            		}
            		else if (indx == ChunkInfo.GetValue(ChunkQueueType.CQT_PATIENT_DATA_START))
            		{
                		chunkQueueArray[indx].ResetExceptLatest(messageSequence, iMessageStartPos, NumOfChunks);
            		}
        	}
    	}
    	
	/**
	 * Same split as the overload with parameters, but the connection-start queue chooses its
	 * latest message without any arguments.
	 */
	public final void ResetExceptLatestConnection()
    	{
        	for (int indx = 0; indx < chunkQueueArray.length; indx++)
        	{
            		if (indx != ChunkInfo.GetValue(ChunkQueueType.CQT_CONNECTION_START))
            		{
                	chunkQueueArray[indx].Reset();
            		}
            		else
            		{
                	chunkQueueArray[indx].ResetExceptLatest();
            		}
        	}
    	}
     	
	/**
	 * Same three queues as the overload with parameters; the patient-data-start queue chooses its
	 * latest message without any arguments.
	 */
	public final void ResetPatientDataExceptLatestPatientDataStart()
	{
        	for (int indx = 0; indx < chunkQueueArray.length; indx++)
        	{
            		if (indx == ChunkInfo.GetValue(ChunkQueueType.CQT_FILE_DATA) || indx == ChunkInfo.GetValue(ChunkQueueType.CQT_PATIENT_DATA_END_REQUEST))
            		{
            			chunkQueueArray[indx].Reset();
            		}
            		else if (indx == ChunkInfo.GetValue(ChunkQueueType.CQT_PATIENT_DATA_START))
            		{
                		chunkQueueArray[indx].ResetExceptLatest();
            		}
        	}
	}
	    	
	/**
	 * Resets the same three queues as above and keeps nothing; both branches call Reset, so the
	 * split only mirrors the methods above.
	 */
	public final void ResetPatientData()
    	{
        	for (int indx = 0; indx < chunkQueueArray.length; indx++)
        	{
            		if (indx == ChunkInfo.GetValue(ChunkQueueType.CQT_FILE_DATA) || indx == ChunkInfo.GetValue(ChunkQueueType.CQT_PATIENT_DATA_END_REQUEST))
            		{
                		chunkQueueArray[indx].Reset();
            		}
            		else if (indx == ChunkInfo.GetValue(ChunkQueueType.CQT_PATIENT_DATA_START))
            		{
                		chunkQueueArray[indx].Reset();
            		}
        	}
    	}
	
	
	/**
	 * Resets only the disconnect queue; the other queues keep their chunks.
	 */
	public final void ResetDisconnectInfo()
    	{
        	getDisconnectChunkQueue().Reset();
    	}

    	// Add chunk at appropriate location in ChunkQueue
    	public final boolean Add(Chunk chunk)
    	{
        	// Stays false for an unknown type, for a type 10 or type 1 chunk with more than one
        	// chunk, or when the queue's own Add rejects the chunk.
        	boolean bChunkAdded = false;
        	try
        	{
		    // Type 10 goes to DTLS discovery, 1 to connection start, 11 to patient-data start, 3
		    // to end request, 2 to file data, 12 to disconnect, 8 to real-time vitals and 13 to
		    // patient data; other types are dropped with no log entry.
		    switch (chunk.Type)
		    {
		       
		        case 10:
		            // DTLS discovery and connection start must arrive as one chunk; anything else
		            // only produces a debug message and a return of false.
		            if (chunk.NoOfChunks == 1)
		            {
		                bChunkAdded = getDTLSDiscoveryChunkQueue().Add(chunk);
		            }
		            else
		            {
		            	mEDSListener.UpdateHostApp("Could not process DTLS discovery message because the message has multiple chunks.",LogType.DebugLog,false);
		            }
		            break;
		        case 1:
		            if (chunk.NoOfChunks == 1)
		            {
		                if (RetransmissionNeeded)
                        {                    	
		                    // Cleared before the queue's Add runs, so it is false even when that
		                    // Add then rejects the chunk.
		                    RetransmissionNeeded = false;
                        }
		                bChunkAdded = getAuthenticationServiceChunkQueue().Add(chunk);
		            }
		            else
		            {
		            	mEDSListener.UpdateHostApp("Could not process ConnectStart message because the message has multiple chunks.",LogType.DebugLog,false);
		            }
		            break;
		        case 11:
		            bChunkAdded = getPatientDataStartChunkQueue().Add(chunk);
		            break;
		        case 3:
		            bChunkAdded = getDataExportServiceChunkQueue().Add(chunk);
		            break;
		        case 2:
		            bChunkAdded = getDataExportMessageChunkQueue().Add(chunk);
		            break;
		        case 12:
		            bChunkAdded = getDisconnectChunkQueue().Add(chunk);
		            break;
		        case 8:
		            bChunkAdded = getRealTimeVitalsChunkQueue().Add(chunk);
		            break;
		        case 13:
		            bChunkAdded = getPatientDataChunkQueue().Add(chunk);
		            break;
		    default:                   
				break;
		    }
        	}
        	catch (Exception ex)
        	{
		    // Logs at error level and then rethrows, so the caller sees the failure and no boolean
		    // is returned.
		    mEDSListener.UpdateHostApp("Exception while ReceivingChunkQueues adding chunks into chunk queue; Reason: " + ex.getMessage(),LogType.ErrorLog);
		    throw ex;
        	}
        	return bChunkAdded;
        }
     	
	/**
	 * Uses the same type-to-queue routing as Add without the single-chunk checks; unknown types
	 * change nothing.
	 */
	public final void SetResponseNeededFlag(Chunk chunk)
    	{
        	switch (chunk.Type)
        	{
        		case 10:
            			getDTLSDiscoveryChunkQueue().SetResponseNeededFlag(chunk);
            			break;
        		case 1:
            			getAuthenticationServiceChunkQueue().SetResponseNeededFlag(chunk);
            			break;
        		case 11:
            			getPatientDataStartChunkQueue().SetResponseNeededFlag(chunk);
            			break;
        		case 3:
            			getDataExportServiceChunkQueue().SetResponseNeededFlag(chunk);
            			break;
        		case 2:
            			getDataExportMessageChunkQueue().SetResponseNeededFlag(chunk);
            			break;
        		case 12:
            			getDisconnectChunkQueue().SetResponseNeededFlag(chunk);
            			break;
        		case 8:
            			getRealTimeVitalsChunkQueue().SetResponseNeededFlag(chunk);
            			break;
        		case 13:
            			getPatientDataChunkQueue().SetResponseNeededFlag(chunk);
            			break;
        	}
		
	}
    
    	/**
    	 * Returns null when no queue has response chunks or when an exception occurs; otherwise
    	 * returns one packet that holds every queue's response chunks.
    	 */
    	public final ResponsePacketInfo CreateResponseDataPacket(TempusInfo objTempusInfo)
    	{
        	ResponsePacketInfo responsePacketInfo = null;
        	UDPPacket udppacket = null;
        	boolean disconnectResponse = false;
        	try
        	{
            		ArrayList<Chunk> listResponseDataChunk = new ArrayList<Chunk>();
            		for (int k = 0; k < iArrayLength; k++)
            		{
            	
                		ArrayList<Chunk> listResponseDataChunkQueue = chunkQueueArray[k].GetResponseDataChunkList(this);
                		if (listResponseDataChunkQueue != null && listResponseDataChunkQueue.size() > 0)
                		{
                    			// Chunks are appended in queue index order, so the packet groups
                    			// responses by queue type in ChunkInfo order.
                    			listResponseDataChunk.addAll(listResponseDataChunkQueue);
                    			if (ChunkInfo.GetChunkQueueType(k) == ChunkQueueType.CQT_DISCONNECT)
                    			{
                        			// Set only when the disconnect queue gave at least one chunk;
                        			// it is passed on as DisconnectResponse.
                        			disconnectResponse = true;
                    			}
                    
                		}
            		}
            		int iResponseDataChunkCount = listResponseDataChunk.size();
            		if (iResponseDataChunkCount > 0)
            		{
                		responsePacketInfo = new ResponsePacketInfo();
		                responsePacketInfo.DisconnectResponse = disconnectResponse;
		                udppacket = new UDPPacket();
		                responsePacketInfo.UDPPacket = udppacket;
		                udppacket.DeviceNumber = objTempusInfo.iDeviceID;
		                udppacket.GUID = objTempusInfo.IncidentGUID;
		                // Cast to byte: counts above 127 wrap, for example 200 is stored as -56,
		                // while the Chunks array keeps the full count.
		                udppacket.TotalChunks = (byte)iResponseDataChunkCount;
		                udppacket.Chunks = new Chunk[iResponseDataChunkCount];
		                for (int k = 0; k < iResponseDataChunkCount; k++)
		                {
		                    udppacket.Chunks[k] = listResponseDataChunk.ElementAt(k);
		                }
            		}
        	}
        	catch (Exception ex)
            	{
        		mEDSListener.UpdateHostApp("Exception in CreateResponseDataPacket :" + ex.getMessage(),LogType.ErrorLog);
        		// When building fails, the receive handler's stopThread flag is set and the
        		// handler is removed from the listener; the method still returns normally, with
        		// null.
        		mReceivePacketHandler.stopThread = true;
        		mEDSListener.RemoveTempusHandlerInstance(mReceivePacketHandler);
		}
        	return responsePacketInfo;
    	}        
        
    	/**
    	 * Asks the message info for its ResponseData, passing these queues, and wraps it as a
    	 * response chunk; returns null when there is no response data or when an exception is
    	 * logged.
    	 */
    	public final Chunk GetResponseDataChunk(ReceivedMessageInfo missingChunkInfo)
    	{
        	ResponseData responseData = null;
        	Chunk chunk = null; 
        	try
        	{
        		responseData = missingChunkInfo.GetResponseData(this);
            		if (responseData != null)
            		{
                	// Response Chunk
                		chunk = responseData.GetChunk(++ResponseMsgSeq);
            		}
        	}
        	catch (Exception ex)
        	{
            		mEDSListener.UpdateHostApp("Exception in GetResponseDataChunk :" + ex.getMessage(),LogType.ErrorLog);
        	}
        	return chunk;
    	}
}
