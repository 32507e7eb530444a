package QuateTo.EDS;

import GARDETEC.Core.ArrayList;

import QuateTo.BinaryReader;
import QuateTo.IPEndPoint;
import QuateTo.Log.LogType;
import QuateTo.MemoryStream;

/** 
 Handle acknowledgement message of Tempus
*/
public class AcknowledgementMessageHandler
{
	/** 
	 Lock to use as Mutex to ensure thread safety
	*/
	private Object chunkQueueElementsLock = new Object();
	/** 
	 Queue of chunks of connection acknowledgement message to send
	*/
	private ArrayList<ChunkElement> chunkQueueElementsConnectAck = null;
	/** 
	 Queue of chunks of patient data end acknowledgement message to send
	*/
	private ArrayList<ChunkElement> chunkQueueElementsPatientDataEnd = null;
	/** 
	 Reference to EDS listener class
	*/
	private EDSListener edsListener = null;
	/**
	 * Handler that is stopped and removed from the listener when a split, send, update or
	 * patient-data-end clear fails.
	 */
	private ReceivePacketHandler receivePacketHandler = null;


	/** 
	 Constructor
	 
	 @param objEDSListener EDS listener class
	*/
	public AcknowledgementMessageHandler(EDSListener objEDSListener, ReceivePacketHandler objReceivePacketHandler)
	{
		edsListener = objEDSListener;
		receivePacketHandler = objReceivePacketHandler;
	}

	/** 
	 Splits bulk data (JSON, TP current sample data etc) to chunk elements
	 
	 @param type Acknowledgement type
	 @param message Bulk message
	 @param exceptedMessageSeqNum Expected message sequence number
	*/
	public final void SplitMessageToChunkElements(byte type, String message, int exceptedMessageSeqNum)
	{
		try
		{
			// One lock guards both queues, so a split cannot replace a queue while SendMessage or
			// UpdateChunkElements is walking it.
			synchronized (chunkQueueElementsLock)
			{
				// Type 4 fills the connection acknowledgement queue and type 5 the patient data
				// end queue. Any other type leaves both unchanged. A split replaces the whole
				// queue, so chunks not yet acknowledged are dropped.
				switch (type)
				{
					case 4:
						chunkQueueElementsConnectAck = EDSChunkGenerator.GetResponseChunkElements(message, exceptedMessageSeqNum, edsListener, true);
						break;
					case 5:
						chunkQueueElementsPatientDataEnd = EDSChunkGenerator.GetResponseChunkElements(message, exceptedMessageSeqNum, edsListener, true);
						break;
					default:
						break;
				}
			}
		}
		catch (Exception ex)
		{
			edsListener.UpdateHostApp("Failed to Split Message To Chunk Elements" + ex.getMessage(), LogType.ErrorLog);
			// A failed split stops the receive handler and removes it from the listener.
			this.receivePacketHandler.stopThread = true;
			edsListener.RemoveTempusHandlerInstance(this.receivePacketHandler);

		}
	}

	/** 
	 Send acknowledge message to Tempus
	 
	 @param objTempusInfo Tmpus device information
	 @param udpClient UDP client
	*/
	public final void SendMessage(TempusInfo objTempusInfo, UdpClient udpClient)
	{
		try
		{
			// Sending under the lock keeps UpdateChunkElements from pruning a queue mid-send. The
			// connection acknowledgement is sent before patient data end.
			synchronized (chunkQueueElementsLock)
			{
				SendMessage((byte)4, chunkQueueElementsConnectAck, objTempusInfo.clone(), udpClient);
				if (chunkQueueElementsConnectAck != null)
				{
					int conAckQueueElementsCount = chunkQueueElementsConnectAck.size();
				}
				SendMessage((byte)5, chunkQueueElementsPatientDataEnd, objTempusInfo.clone(), udpClient);
				if (chunkQueueElementsPatientDataEnd != null)
				{
					int conAckQueueElementsPatientDataEndCount = chunkQueueElementsPatientDataEnd.size();
				}
			}
		}
		catch (Exception ex)
		{
			edsListener.UpdateHostApp("Failed to send ACK message to Tempus" + ex.getMessage(), LogType.ErrorLog);
			this.receivePacketHandler.stopThread = true;
			edsListener.RemoveTempusHandlerInstance(this.receivePacketHandler);
		}
	}

	/** 
	 Send acknowledgement message
	 
	 @param messageType Acknowledgement type
	 @param chunkQueueElements Queue of acknowledgement chunk
	 @param objTempusInfo Device info of Tempus
	 @param udpClient UDP client
	*/
	private void SendMessage(byte messageType, ArrayList<ChunkElement> chunkQueueElements, TempusInfo objTempusInfo, UdpClient udpClient)
	{
		// A queue that is null, never split or fully acknowledged sends nothing.
		if (chunkQueueElements == null || chunkQueueElements.size() <= 0)
		{
			return;
		}
		ArrayList<UDPPacket> listudpPacket = GetUDPPacket(chunkQueueElements, messageType, objTempusInfo.clone());
		if (listudpPacket.size() <= 0)
		{
			return;
		}
		for (UDPPacket objUDPPacket : listudpPacket)
		{
			if (objUDPPacket == null)
			{
				continue;
			}
			SendUDPPacket(objUDPPacket, udpClient, objTempusInfo.epSender);
			for (int i = 0; i < objUDPPacket.TotalChunks; i++)
			{
				Chunk chunk = objUDPPacket.Chunks[i];
				edsListener.UpdateHostApp("Send the message  of type " + messageType + ", and chunk sequence number is " + chunk.ChunkSequence, LogType.TraceLog, false);
			}
		}
	}

	/** 
	 Get UDP packets to send to Tempus
	 
	 @param chunkQueueElements Acknowledgement chunks
	 @param type Ackknowledgement type
	 @param objTempusInfo Tempus device information
	 @return UDP packet to send
	*/
	private ArrayList<UDPPacket> GetUDPPacket(ArrayList<ChunkElement> chunkQueueElements, byte type, TempusInfo objTempusInfo)
	{
		ArrayList<UDPPacket> listUDPPacket = new ArrayList<UDPPacket>();
		try
		{
			// Default total packet size when the configuration gives none. The packet header is
			// subtracted to get the room left for chunks.
			short MaxInputPacketSize = 1399;
			if (edsListener.mFileConfig.MaxPacketSize != null) {
				MaxInputPacketSize = edsListener.mFileConfig.MaxPacketSize.shortValue();
			}
            short MaxPacketSize = (short)(MaxInputPacketSize - UDPPacket.getPacketHeaderSize()); //Maximum packet size
			UDPPacket objUDPPacket = null;
			ArrayList<Chunk> pcktlistChunk = new ArrayList<Chunk>();
			short permissiblePcktSize = 0;


			int startIndex = 0;
			int endInex = 0;
			// Only this many queue entries, starting at the first unacknowledged one, are packed
			// per call. Later chunks wait until earlier ones are acknowledged and removed.
			short slidingWindowSize = 10;

			if (edsListener.mFileConfig.SlidingWindowSize != null) {
				slidingWindowSize = edsListener.mFileConfig.SlidingWindowSize.shortValue();
			}

			// Skips leading entries with Status 3. If every entry has Status 3, startIndex equals
			// the size and nothing is packed.
			for (startIndex = 0; startIndex < chunkQueueElements.size(); startIndex++)
			{
				ChunkElement chunkElement = chunkQueueElements.get(startIndex);
				if (chunkElement.Status == 3)
					continue;
				else
					break;
			}

			// Example: startIndex 2 with window 10 covers indices 2 to 11, cut short at the queue
			// end.
			endInex = startIndex + slidingWindowSize;

			for (int chunkIndex = startIndex; chunkIndex < chunkQueueElements.size() && chunkIndex < endInex; chunkIndex++)
			{
				ChunkElement chunkElement = chunkQueueElements.get(chunkIndex);

				// Entries with Status 3 inside the window are skipped but still use up window
				// slots.
				if (chunkElement.Status == 3)
					continue;

				Chunk chunk = new Chunk();
				chunk.Type = type;
				chunk.SetChunkInfo(chunkElement);
				//Max size validation. Ensure the packet size is within the permissible size
				permissiblePcktSize += (short)(chunk.ChunkLength + (short)Chunk.getChunkHeaderSize());
				if (MaxPacketSize >= permissiblePcktSize)
				{
					pcktlistChunk.add(chunk);
				}
				else
				{
					// A chunk that does not fit closes the current packet and opens the next one,
					// sized from that chunk alone. If no packet is open yet, the chunk is not
					// packed.
					if (pcktlistChunk.size() > 0)
					{
						objUDPPacket = new UDPPacket();
						objUDPPacket.Chunks = pcktlistChunk.toArray(new Chunk[0]);
						// The count is cast to byte, so a packet must hold no more than 127
						// chunks.
						objUDPPacket.TotalChunks = (byte)pcktlistChunk.size();
						//Set the Tempus device number to packet
						objUDPPacket.DeviceNumber = objTempusInfo.iDeviceID;
						//Set the Incident GUID to packet
						objUDPPacket.GUID = objTempusInfo.IncidentGUID;
						listUDPPacket.add(objUDPPacket);
						pcktlistChunk.clear();
						pcktlistChunk.add(chunk);
						permissiblePcktSize = (short)(chunk.ChunkLength + Chunk.getChunkHeaderSize());
					}
				}
			}


			// Flushes the last, partly filled packet.
			if (pcktlistChunk.size() > 0)
			{
				objUDPPacket = new UDPPacket();
				//Get the list of chunk to form UDP packet
				objUDPPacket.Chunks = pcktlistChunk.toArray(new Chunk[0]);
				//Set the number of chunks in the packet
				objUDPPacket.TotalChunks = (byte)pcktlistChunk.size();
				//Set the Tempus device number to packet
				objUDPPacket.DeviceNumber = objTempusInfo.iDeviceID;
				//Set the Incident GUID to packet
				objUDPPacket.GUID = objTempusInfo.IncidentGUID;
				//Get the list of chunk to form UDP packet
				objUDPPacket.Chunks = pcktlistChunk.toArray(new Chunk[0]);
				listUDPPacket.add(objUDPPacket);
				pcktlistChunk.clear();
			}
		}
		catch (Exception ex)
		{
			// Unlike the other handlers here, this does not stop the receive handler. It returns
			// the packets built so far, possibly none.
			edsListener.UpdateHostApp("Failed to create ACK packet" + ex.getMessage(), LogType.ErrorLog);
		}
		return listUDPPacket;
	}

	/** 
	 Send UDP packet to the sender
	 
	 @param objUDPPacket UDP packet to send
	 @param udpClient UDP client
	 @param epSender IP and port to send
	*/
	private void SendUDPPacket(UDPPacket objUDPPacket, UdpClient udpClient, IPEndPoint epSender)
	{
		//Send the packet to the sender
		ResponseDataHandler.SendUDPPacket(objUDPPacket, udpClient, epSender);
	}

	/** 
	 Updates chunk elements from received response packet
	 
	 @param chunk Response chunk
	*/
	public final boolean UpdateChunkElements(Chunk chunk)
	{
		boolean bPatientDataEndAcknowledged = false;
		try
		{
			ArrayList<ChunkElement> chunkQueueElements = null;
			// The payload is parsed as ResponseData, and its ChunkType picks which queue to prune.
			ResponseData receivedResponseData = new ResponseData();
			MemoryStream memoryStream = new MemoryStream();
			memoryStream.write(chunk.getPayload(),0,chunk.getPayload().length);
			memoryStream.Position = 0;
			BinaryReader reader = new BinaryReader(memoryStream);
			receivedResponseData.Read(reader);
            synchronized (chunkQueueElementsLock)
			{

				switch (receivedResponseData.ChunkType)
				{
					case 4:
						chunkQueueElements = this.chunkQueueElementsConnectAck;
						break;
					case 5:
						chunkQueueElements = this.chunkQueueElementsPatientDataEnd;
						break;
					default:
						break;
				}
				if (chunkQueueElements != null)
				{
					int chunkcount = chunkQueueElements.size();
					if (chunkcount > 0)
					{

						//Iterate on enqueued chunks and remove the acknowledged ones
						for (int j = 0; j < chunkQueueElements.size(); j++)
						{
							boolean bMissing;
							ChunkElement chunkElement = chunkQueueElements.get(j);

							if (chunkElement.Status == 3)
								continue;

							// The loop stops at the first sequence above HighestChunkNum, so it
							// relies on the queue being in ascending sequence order.
							if (chunkElement.ChunkSequence <= receivedResponseData.HighestChunkNum)
							{
								bMissing = false;
								for (short missingSequence : receivedResponseData.MissingChunkNumbers)
								{
									if (chunkElement.ChunkSequence == missingSequence)
									{
										bMissing = true;
										break;
									}
								}

								if (bMissing == false)
								{
									// Example: HighestChunkNum 5 with missing {3} removes chunks
									// 1, 2, 4 and 5. Chunk 3 stays for the next send.
									chunkElement.Status = 3;
									chunkQueueElements.remove(j);
									// Steps back after removal so the element shifted into slot j
									// is not skipped.
									j--;
								}
							}
							else
							{
								break;
							}
						}
					}
				}


				//Report whether all patient data end acknowledgement chunks have been acknowledged
				if (receivedResponseData.ChunkType == 5)
				{
					// A queue that was never split reports false. An emptied queue reports true.
					if (this.chunkQueueElementsPatientDataEnd != null)
					{
						if (this.chunkQueueElementsPatientDataEnd.isEmpty())
						{
							bPatientDataEndAcknowledged = true;
						}
					}
				}
			}


		}
		catch (Exception ex)
		{
			// On failure the result is false and the receive handler is stopped and removed.
			edsListener.UpdateHostApp("Failed to update chunk element queue" + ex.getMessage(), LogType.ErrorLog);
			this.receivePacketHandler.stopThread = true;
			edsListener.RemoveTempusHandlerInstance(this.receivePacketHandler);
		}
		return bPatientDataEndAcknowledged;
	}

	/** 
	 Clear all acknowledge chunk queue
	*/
	public final void ClearQueues()
	{
		try
		{
			synchronized (chunkQueueElementsLock)
			{

				// Queues are cleared, not set to null, so a later type 5 response reports patient
				// data end as acknowledged.
				if (chunkQueueElementsConnectAck != null && chunkQueueElementsConnectAck.size() > 0)
				{
					chunkQueueElementsConnectAck.clear();
				}

				if (chunkQueueElementsPatientDataEnd != null)
				{
					chunkQueueElementsPatientDataEnd.clear();
				}
			}
		}
		catch (Exception ex)
		{
			edsListener.UpdateHostApp("Failed to Clear Chunk queue elements queues" + ex.getMessage(), LogType.ErrorLog);
		}
	}

	/** 
	 Clear acknowledge chunk queue except connection acknowledge message
	*/
	public final void ClearQueuesExceptConnectionAck()
	{
		// The connection acknowledgement queue is kept.
		ClearPatientDataEndQueues();
	}

	/** 
	 Clear patient data end acknowledge chunk queue
	*/
	public final void ClearPatientDataEndQueues()
	{
		try
		{
			synchronized (chunkQueueElementsLock)
			{

	
				if (chunkQueueElementsPatientDataEnd != null)
				{
					chunkQueueElementsPatientDataEnd.clear();
				}
			}
		}
		catch (Exception ex)
		{
			edsListener.UpdateHostApp("Failed to Clear PatientDataEnd Chunk queue elements queues" + ex.getMessage(), LogType.ErrorLog);
			this.receivePacketHandler.stopThread = true;
			edsListener.RemoveTempusHandlerInstance(this.receivePacketHandler);
		}
	}

	/**
	 * Logs the patient data end queue size at error level. Nothing is logged while the queue is
	 * null.
	 */
	public final void PatientDataEndQueuesLog()
	{
		try
		{
			synchronized (chunkQueueElementsLock)
			{
				if (chunkQueueElementsPatientDataEnd != null)
				{
					edsListener.UpdateHostApp("Patient Data End (chunkQueueElementsPatientDataEnd) count: " + chunkQueueElementsPatientDataEnd.size(), LogType.ErrorLog);
                }
			}
		}
		catch (Exception ex)
		{
			edsListener.UpdateHostApp("Failed to Clear PatientDataEnd Chunk queue elements queues" + ex.getMessage(), LogType.ErrorLog);
		}
	}

	/** 
	 Send CRC error message to Tempus
	 
	 @param objTempusInfo Tempus device information
	*/
	public final void SendMessageCRCError(TempusInfo objTempusInfo)
	{
		// The CRC error reply is one blank chunk of type 14 carrying the device ID and incident
		// GUID.
		UDPPacket objUDPPacket = GetJSONCRCErrorPacket(objTempusInfo.clone());
		if (objUDPPacket != null)
		{
			SendUDPPacket(objUDPPacket, edsListener.udpClient, objTempusInfo.epSender);
			edsListener.UpdateHostApp("Sent CRC error. Device number:" + objUDPPacket.DeviceNumber + ", Sender:" + objTempusInfo.epSender, LogType.ErrorLog);
		}
	}

	/** 
	 Prepares UDP packet to send for CRC error message to Tempus
	 
	 @param objTempusInfo Tempus device information
	 @return UDP packet
	*/
	public static UDPPacket GetJSONCRCErrorPacket(TempusInfo objTempusInfo)
	{
		UDPPacket objUDPPacket = GetJSONCRCErrorPacket(objTempusInfo.iDeviceID, objTempusInfo.IncidentGUID, (byte)14);
		return objUDPPacket;
	}

	/** 
	 Prepares UDP packet to send for CRC error message to EDS
	 
	 @return UDP packet
	*/
	public static UDPPacket GetEDSCRCErrorPacket()
	{
		// No device context here: device 0, a zero-filled 36-byte GUID and type 0.
		int deviceNumber = (int)0;
		byte[] incidentGUID = new byte[36];
		UDPPacket objUDPPacket = GetJSONCRCErrorPacket(deviceNumber, incidentGUID, (byte)0);
		return objUDPPacket;
	}

	/** 
	 Prepares UDP packet to send for CRC error message
	 
	 @param deviceNumber Tempus device number
	 @param incidentGUID Incident GUID
	 @param type Response type
	 @return UDP packet
	*/
	public static UDPPacket GetJSONCRCErrorPacket(int deviceNumber, byte[] incidentGUID, byte type)
	{
		UDPPacket objUDPPacket = new UDPPacket();
		objUDPPacket.Chunks = new Chunk[1];
		objUDPPacket.Chunks[0] = Chunk.GetBlankChunk(type);
		objUDPPacket.TotalChunks = (byte)objUDPPacket.Chunks.length;
		objUDPPacket.DeviceNumber = deviceNumber;
		objUDPPacket.GUID = incidentGUID;
		// The CRC is set only after every other field is assigned.
		objUDPPacket.SetCRC();
		return objUDPPacket;
	}
}
