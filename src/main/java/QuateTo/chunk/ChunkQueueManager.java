/*
 * Keeps two outgoing chunk queues, one for message type 4 and one for type 5, and moves them
 * through a cycle. setChunkQueue fills a queue by splitting a message, sendAcknowledgements packs
 * pending elements into packets and sends them, and applyAck removes the elements that the peer
 * reports as received. Every access to the queues goes through one lock, so these steps never
 * interleave. Most failures are logged, mark the handler as stopped and remove its connection from
 * the listener. Static helpers build single-chunk control packets.
 */
package QuateTo.chunk;

import GARDETEC.Core.ArrayList;

import QuateTo.BinaryReader;
import QuateTo.ByteQueue;
import QuateTo.Endpoint;
import QuateTo.Log.LogType;

public class ChunkQueueManager
{

	/**
	 * Guards both queue fields, including the packet building that sendAcknowledgements does while
	 * holding it.
	 */
	private Object											lock								= new Object();

	/**
	 * Elements of message type 4. The field is null until setChunkQueue first runs for that type,
	 * and later calls replace the whole list.
	 */
	private ArrayList<ChunkQueueElement>	dataChunks									= null;
	/**
	 * Elements of message type 5, with the same lifecycle as dataChunks.
	 */
	private ArrayList<ChunkQueueElement>	patientDataEndChunks				= null;

	private UdpListener										edsListener									= null;
	private ReceivePacketHandler					handler											= null;

	/**
	 * The listener supplies config, logging, the socket and connection removal. The handler is the
	 * one flagged stopped on failure.
	 */
	public ChunkQueueManager(UdpListener objEDSListener, ReceivePacketHandler objReceivePacketHandler)
	{
		edsListener = objEDSListener;
		handler = objReceivePacketHandler;
	}

	/**
	 * Splits the message into chunk elements and stores them in the queue for the given message type.
	 * 
	 * @param type
	 * @param message
	 * @param exceptedMessageSeqNum
	 */
	public final void setChunkQueue(byte type, String message, int exceptedMessageSeqNum)
	{
		try
		{
			synchronized (lock)
			{
				// Only types 4 and 5 are stored. Any other type leaves both queues untouched.
				switch (type)
				{
					case 4:
						dataChunks = MessageSplitter.buildChunks(message, exceptedMessageSeqNum, edsListener, true);
						break;
					case 5:
						patientDataEndChunks = MessageSplitter.buildChunks(message, exceptedMessageSeqNum, edsListener, true);
						break;
				}
			}

		}
		catch (Exception ex)
		{
			// A split failure ends the connection.
			edsListener.log("Failed to Split Message To Chunk Elements" + ex.getMessage(), LogType.ErrorLog);
			handler.stopped = true;
			edsListener.removeConnection(handler);
		}
	}

	public final void sendAcknowledgements(EndpointData objTempusInfo, UdpClient UdpClient)
	{
		try
		{
			synchronized (lock)
			{

				// The type 4 queue is always sent before the type 5 queue. A null or empty queue
				// sends nothing.
				sendChunkQueue((byte) 4, dataChunks, objTempusInfo, UdpClient);
				if ((dataChunks != null))
				{
					int chunksRemaining = dataChunks.size();
				}

				sendChunkQueue((byte) 5, patientDataEndChunks, objTempusInfo, UdpClient);
				if ((patientDataEndChunks != null))
				{
					int chunksRemaining = patientDataEndChunks.size();
				}

			}
		}
		catch (Exception ex)
		{
			edsListener.log("Failed to send ACK message to Tempus" + ex.getMessage(), LogType.ErrorLog);
			handler.stopped = true;
			edsListener.removeConnection(handler);
		}
	}

	/**
	 * Builds packets from the pending window of one queue, sends each one, and then traces the
	 * sequence number of every chunk in it.
	 */
	private void sendChunkQueue(byte messageType, ArrayList<ChunkQueueElement> chunkQueueElements, EndpointData objTempusInfo, UdpClient UdpClient)
	{
		if ((chunkQueueElements != null) && (chunkQueueElements.size() > 0))
		{
			ArrayList<DataPacket> listudpPacket = createPackets(chunkQueueElements, messageType, objTempusInfo);
			DataPacket objUDPPacket = null;
			if (listudpPacket.size() > 0)
			{
				for (DataPacket objUDPPacket_loopVariable : listudpPacket)
				{
					objUDPPacket = objUDPPacket_loopVariable;
					if (objUDPPacket != null)
					{
						sendPacket(objUDPPacket, UdpClient, objTempusInfo.endpoint);
						// Log each chunk that was sent.
						for (int i = 0; i < objUDPPacket.chunkCount; i++)
						{
							Chunk chunk = objUDPPacket.chunks[i];
							edsListener.logWithOptionalClient("Send the message  of type " + messageType + ", and chunk sequence number is " + chunk.chunkSequence, LogType.TraceLog, false);
							chunk = null;
						}
					}
				}
			}

			listudpPacket = null;
		}
		chunkQueueElements = null;
	}




	/**
	 * Combines multiple chunks into a packet and returns the packet array.
	 * 
	 * @param chunkQueueElements
	 *            Element queue.
	 * @param type
	 *            DataType in the Element queue.
	 * @param objTempusInfo
	 *            Wrapper of Tempus information.
	 * @return Returns the packet array created from the Element queue.
	 */
	private ArrayList<DataPacket> createPackets(ArrayList<ChunkQueueElement> chunkQueueElements, byte type, EndpointData objTempusInfo)
	{
		ArrayList<DataPacket> listUDPPacket = new ArrayList<DataPacket>();
		DataPacket objUDPPacket = null;
		short permissiblePcktSize = 0;
		short MaxPacketSize;
		int startIndex;
		ArrayList<Chunk> pcktlistChunk = new ArrayList<Chunk>();
		Chunk chunk = null;
		ChunkQueueElement chunkElement = null;

		try
		{
			// The budget is the configured maximum (1399 when unset) minus the packet header.
			// Every chunk also costs its own 11-byte header: a 10-byte base plus the type byte.
			short MaxInputPacketSize = edsListener.config.MaxPacketSize != null ? edsListener.config.MaxPacketSize.shortValue() : (short) 1399;
			MaxPacketSize = (short) (MaxInputPacketSize - DataPacket.headerLength());

			// The window counts queue positions from the first pending element. Acknowledged
			// elements inside it are skipped and not replaced by later ones.
			short slidingWindowSize = edsListener.config.SlidingWindowSize != null ? edsListener.config.SlidingWindowSize.shortValue() : (short) 10;

			// Finds the first pending element. If all are acknowledged, startIndex equals size,
			// the next loop does nothing and an empty list is returned.
			for (startIndex = 0; startIndex < chunkQueueElements.size(); startIndex++)
			{
				chunkElement = chunkQueueElements.get(startIndex);
				if (chunkElement.status != ChunkStatus.STATE_ACKNOWLEDGED)
				{
					break;
				}
				chunkElement = null;
			}
			for (int chunkIndex = startIndex; (chunkIndex < chunkQueueElements.size()) && chunkIndex < (startIndex + slidingWindowSize); chunkIndex++)
			{
				chunkElement = chunkQueueElements.get(chunkIndex);
				if (chunkElement.status != ChunkStatus.STATE_ACKNOWLEDGED)
				{
					chunk = new Chunk();
					chunk.type = type;
					chunk.copyFrom(chunkElement);

					// Example: if the budget came to 1300, chunks of 500 bytes add 511 each. The
					// running totals 511 and 1022 fit, but 1533 does not, so a two-chunk packet is
					// emitted and the third chunk starts the next one.
					permissiblePcktSize += chunk.chunkLength + Chunk.headerLength();
					if (MaxPacketSize >= permissiblePcktSize)
					{
						pcktlistChunk.add(chunk);
					}
					else
					{
						if (pcktlistChunk.size() > 0)
						{
							objUDPPacket = new DataPacket();
							objUDPPacket.chunks = pcktlistChunk.toArray(new Chunk[0]);
							// Stored as a byte, the same way chunk counts are stored in
							// createPacket.
							objUDPPacket.chunkCount = (byte) pcktlistChunk.size();
							objUDPPacket.deviceNumber = objTempusInfo.deviceNumber;
							objUDPPacket.guid = objTempusInfo.guid;
							listUDPPacket.add(objUDPPacket);
							pcktlistChunk.clear();
							pcktlistChunk.add(chunk);
							// The chunk that overflowed opens the new packet, so the running total
							// restarts at its own size.
							permissiblePcktSize = (short) (chunk.chunkLength + Chunk.headerLength());
						}
					}
					chunk = null;
				}
				chunkElement = null;
			}
			// Chunks still gathered after the window ends become the last packet.
			if (pcktlistChunk.size() > 0)
			{
				objUDPPacket = new DataPacket();
				objUDPPacket.chunks = pcktlistChunk.toArray(new Chunk[0]);
				objUDPPacket.chunkCount = (byte) pcktlistChunk.size();
				objUDPPacket.deviceNumber = objTempusInfo.deviceNumber;
				objUDPPacket.guid = objTempusInfo.guid;
				objUDPPacket.chunks = pcktlistChunk.toArray(new Chunk[0]);
				listUDPPacket.add(objUDPPacket);
				pcktlistChunk.clear();
				objUDPPacket = null;
			}
			return listUDPPacket;
		}
		catch (Exception ex)
		{
			// On failure the method still returns the packets completed so far.
			edsListener.log("Failed to create ACK packet" +  ex.getMessage(), LogType.ErrorLog);
		}
		 
		finally 
		{
			chunkElement = null;
			objUDPPacket = null;
			pcktlistChunk = null;
			chunk = null;
		}
		return listUDPPacket;
	}

	private void sendPacket(DataPacket objUDPPacket, UdpClient UdpClient, Endpoint epSender) 
	{
		// Sending is handed to PacketSender with the chosen client and destination.
		PacketSender.sendPacket(objUDPPacket, UdpClient, epSender);
	}

	/**
	 * Applies the acknowledgement from an incoming chunk to the local queue: every pending chunk up to the highest
	 * acknowledged sequence that is not in the missing list is set to STATE_ACKNOWLEDGED and removed.
	 * 
	 * @param chunk
	 *            Incoming chunk from Tempus.
	 * @return Returns true if the patient data-end queue is fully acknowledged.
	 */
	public final boolean applyAck(Chunk chunk)
	{
		boolean bPatientDataEndAcknowledged = false;
		try
		{
			ArrayList<ChunkQueueElement> chunkQueueElements = null;
			MissingChunksMessage receivedResponseData = new MissingChunksMessage();
			// Copies the payload into a buffer and rewinds its offset so that parsing starts at
			// byte 0. A null payload throws here, and the catch then ends the connection.
			ByteQueue memoryStream = new ByteQueue();
			memoryStream.writeRange(chunk.getPayload(), 0, chunk.getPayload().length);
			memoryStream.offset = 0;

			BinaryReader reader = new BinaryReader(memoryStream);
			receivedResponseData.parse(reader);
			synchronized (lock)
			{
				// The parsed message type picks the queue. Any type other than 4 or 5 leaves it
				// null and changes nothing.
				switch (receivedResponseData.messageType)
				{
					case 4:
						chunkQueueElements = dataChunks;
						break;
					case 5:
						chunkQueueElements = patientDataEndChunks;
						break;
				}

				if (chunkQueueElements != null)
				{
					int chunkcount = chunkQueueElements.size();
					if (chunkcount > 0)
					{

						for (int j = 0; j < chunkQueueElements.size(); j++)
						{
							ChunkQueueElement chunkElement = chunkQueueElements.get(j);
							if (chunkElement.status != ChunkStatus.STATE_ACKNOWLEDGED)
							{
								// Example: the queue holds sequences 1 to 5, highestChunkNum is 4
								// and the missing list is {2}. Sequences 1, 3 and 4 are removed, 2
								// is kept, and the scan stops at 5. The queue is left as [2, 5].
								if (chunkElement.chunkSequence <= receivedResponseData.highestChunkNum)
								{
									boolean bMissing = false;
									for (short missingSequence : receivedResponseData.missingChunks)
									{
										if (chunkElement.chunkSequence == missingSequence)
										{
											bMissing = true;
											break;
										}
									}
									if (!bMissing)
									{
										chunkElement.status = ChunkStatus.STATE_ACKNOWLEDGED;
										chunkQueueElements.remove(j);
										// Removal shifts the next element into slot j, so j steps
										// back to keep that element from being skipped.
										--j;
									}
								}
								else
								{
									// The first pending element past highestChunkNum ends the
									// scan, and later elements are not examined.
									break;
								}
							}
						}
					}
				}
				// After updating the state, check if it is Patient data-end message.
				if (receivedResponseData.messageType == 5)
				{
					// True whenever a type 5 queue is empty after the update, including when it
					// was already empty before this acknowledgement.
					if (chunkQueueElements != null)
					{
						if (chunkQueueElements.isEmpty())
						{
							bPatientDataEndAcknowledged = true;
						}
					}
				}

				memoryStream = null;
				receivedResponseData = null;
			}
		}
		catch (Exception ex)
		{
			edsListener.log("Failed to update chunk element queue" + ex.getMessage(), LogType.ErrorLog);
			handler.stopped = true;
			edsListener.removeConnection(handler);
		}
		return bPatientDataEndAcknowledged;
	}

	/**
	 * Empties both queues but keeps the list objects. A failure here is only logged, and the
	 * connection stays open.
	 */
	public final void clearQueues()
	{
		try
		{
			synchronized (lock)
			{
				if (dataChunks != null)
				{
					if (dataChunks.size() > 0)
					{
						dataChunks.clear();
					}
				}
				if (patientDataEndChunks != null)
				{
					patientDataEndChunks.clear();
				}
			}
		}
		catch (Exception ex)
		{
			edsListener.log("Failed to Clear Chunk queue elements queues" + ex.getMessage(), LogType.ErrorLog);
		}
	}

	public final void clearPatientDataEndChunks()
	{
		// Same behaviour as clearPatientDataEndQueue.
		clearPatientDataEndQueue();
	}

	public final void clearPatientDataEndQueue()
	{
		try
		{
			synchronized (lock)
			{
				if (patientDataEndChunks != null)
				{
					patientDataEndChunks.clear();
				}
			}
		}
		catch (Exception ex)
		{
			edsListener.log("Failed to Clear PatientDataEnd Chunk queue elements queues" + ex.getMessage(), LogType.ErrorLog);
			handler.stopped = true;
			edsListener.removeConnection(handler);
		}
	}

	public final void logPatientDataEndCount()
	{
		try
		{
			synchronized (lock)
			{
				if (patientDataEndChunks != null)
				{
					// Logged at error level so the count shows up wherever the error log is
					// written.
					edsListener.log("Patient Data End (chunkQueueElementsPatientDataEnd) count: " + patientDataEndChunks.size(), LogType.ErrorLog);
				}
			}
		}
		catch (Exception ex)
		{
			edsListener.log("Failed to Clear PatientDataEnd Chunk queue elements queues" + ex.getMessage(), LogType.ErrorLog);
		}
	}

	public final void sendCrcError(EndpointData objTempusInfo)
	{
		DataPacket objUDPPacket = createCrcErrorPacket(objTempusInfo);
		if (objUDPPacket != null)
		{
			// Sends on the listener's own socket rather than on a client passed in by the caller.
			sendPacket(objUDPPacket, edsListener.udpSocket, objTempusInfo.endpoint);
			edsListener.log("Sent CRC error. Device number:" + objUDPPacket.deviceNumber + ", Sender:" + objTempusInfo.endpoint, LogType.ErrorLog);
			objUDPPacket = null;
		}
	}

	public static DataPacket createCrcErrorPacket(EndpointData objTempusInfo)
	{
		// A single-chunk control packet of type 14, with the endpoint's device number and GUID.
		DataPacket objUDPPacket = createPacket(objTempusInfo.deviceNumber, objTempusInfo.guid, (byte) 14);
		return objUDPPacket;
	}

	public static DataPacket createEmptyPacket()
	{
		int deviceNumber = 0;
		// Device number 0, a new 36-byte GUID array and control type 0.
		byte[] incidentGUID = new byte[36];
		DataPacket objUDPPacket = createPacket(deviceNumber, incidentGUID, (byte) 0);
		incidentGUID = null;
		return objUDPPacket;
	}

	/**
	 * Creates a packet for control message using input data.
	 * 
	 * @param deviceNumber
	 *            Device number.
	 * @param incidentGUID
	 *            Incident GUID.
	 * @param type
	 *            Type of control messages.
	 * @return Returns the packet for control message.
	 */
	public static DataPacket createPacket(int deviceNumber, byte[] incidentGUID, byte type)
	{
		DataPacket objUDPPacket = new DataPacket();
		objUDPPacket.chunks = new Chunk[1];
		objUDPPacket.chunks[0] = Chunk.createControlChunk(type);
		objUDPPacket.chunkCount = (byte) objUDPPacket.chunks.length;
		objUDPPacket.deviceNumber = deviceNumber;
		objUDPPacket.guid = incidentGUID;
		// The CRC is computed last, after the chunk, count, device number and GUID are set.
		objUDPPacket.updateCrc();
		return objUDPPacket;
	}
}
