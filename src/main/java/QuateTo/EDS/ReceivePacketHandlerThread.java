/*
 * Runs as a worker thread that drains one device handler's received packet queue, checks each
 * chunk for duplicates and files it into per-message chunk queues, then hands every fully received
 * message to its handler. It shares the ReceivePacketHandler's packetQueue, chunk queues,
 * receiveEvent, stopThread flag and sender endpoint with other code. The loop ends on an idle
 * timeout, a processed disconnect, a stop request or the listener's close-all flag, and each of
 * these removes the handler from the EDSListener. The discovery helpers compare a capture time
 * against the last one seen, reset the queues when it is newer, and send a reply packet.
 */
package QuateTo.EDS;

import GARDETEC.Core.Date;

import QuateTo.Common.ThreadPoolThread;
import QuateTo.Encoding;
import QuateTo.IPEndPoint;
import QuateTo.Log.ILog;
import QuateTo.Log.LogType;
import QuateTo.Log.TempusLogger;
import QuateTo.Log.TransferError;
import QuateTo.MessageEventListener;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

import tangible.DotNetToJavaStringHelper;
import tangible.RefObject;

/** 
 This thread handles the received packets.
*/
public class ReceivePacketHandlerThread extends ThreadPoolThread
{
	/** 
	 Logger
	*/
	private ILog log = TempusLogger.GetInstance().GetLogger();
	/** 
	 EDS listener
	*/
	private EDSListener mEDSListener;

	private ReceivePacketHandler mReceivePacketHandler = null;
	/** 
	 MessageEventListener
	*/
	private MessageEventListener mMessageEventListener;
	/**
	 * Last capture time taken from a discovery payload; it starts at Date(0), and only a strictly
	 * later time resets the chunk and acknowledgement queues.
	 */
	private Date captureTime = new Date(0);

	/**
	 * Volatile so other threads reading getStopped see the value set when the receive loop exits.
	 */
	private volatile boolean stopped = false;
	public final boolean getStopped()
	{
		return stopped;
	}
	public final void setStopped(boolean value)
	{
		stopped = value;
	}

	/** 
	 Initialize instance of the ReceivePacketHandlerThread with EDSListener and mReceivePacketHandler.
	 
	 @param oEDSListener EDS listener
	 @param oReceivePacketHandler Instance of ReceivePacketHandler
	*/
	public ReceivePacketHandlerThread(EDSListener oEDSListener, ReceivePacketHandler oReceivePacketHandler, ResponseDataHandler responseDataHandler, MessageEventListener oMessageEventListener)
	{
		super(responseDataHandler);
		mEDSListener = oEDSListener;
		mReceivePacketHandler = oReceivePacketHandler;
		mMessageEventListener = oMessageEventListener;
	}

	@Override
	public void run()
	{
		// oParam reaches RecvPacketHandlerThreadFunction as threadContext.
		this.RecvPacketHandlerThreadFunction(oParam);
	}

	/**
	 Receive packet handler thread
	 
	 @param threadContext Response data handler
	*/
	public final void RecvPacketHandlerThreadFunction(Object threadContext)
	{
		try
		{
			mEDSListener.UpdateHostApp("RecvPacketHandlerThread started execution. Corresponding tempus device ID: " + mReceivePacketHandler.GetTempusInfo().iDeviceID, LogType.WarnLog);
			// A null configured sleep time falls back to 50 ms; this value is the longest wait on
			// receiveEvent when the packet queue is empty.
			int iSleepTime = (mEDSListener.mFileConfig.ReceivedDataHandlingThreadSleepTime != null ? mEDSListener.mFileConfig.ReceivedDataHandlingThreadSleepTime : 50); //default 50 miliseconds
			Integer Temp;
			// The configured value is in minutes and becomes milliseconds here, e.g. 20 minutes *
			// 60 * 1000 = 1,200,000 ms.
			int iNoDataReceiveTimeout = ((Temp = mEDSListener.mFileConfig.DataReceivedTimeOut * 60 * 1000) != null ? Temp : 1200000); //default 20 minutes in miliseconds

			// Casting any object of another type throws ClassCastException, which the outer catch
			// logs before stopping the handler.
			var responseDataHandler = (ResponseDataHandler)threadContext;

			boolean bPatientDataEndAcknowledged;
			boolean bChunkAddedToQueues = false;
			boolean bChunkAdded;
			PacketInfo udpPacket = null;
			// Reset each time a packet is taken; the idle timeout is measured from this time.
			long iLastDataReceivedTickCount = System.currentTimeMillis();
			int iCount = 0;
			int iLogCount = 0;
			long lastTickCount = System.currentTimeMillis();
			HandledMessageInfo handledMessageInfo = null;
			do
			{
				try
				{
					// Get a received data/packet from the received packet queue.
					udpPacket = this.GetPacketFromQueue();
					// A null packet means the queue was empty or could not be read, so the else
					// branch checks the idle timeout and waits.
					if (udpPacket != null)
					{
						iLastDataReceivedTickCount = System.currentTimeMillis();
						for (Chunk chunk : udpPacket.Packet.Chunks)
						{
							// The counter carries over between packets; it reaches 500 after 500
							// chunks, so the trace message is logged just before the 501st chunk
							// and every 500 chunks after that.
							if (iLogCount >= 500) // log only every 500 chunks to avoid slowing down the thread
							{
								mEDSListener.UpdateHostApp("Processing received data...", LogType.TraceLog);
								iLogCount = 0;
							}
							++iLogCount;
							// Type 7 chunks go only to the acknowledgement handler and never into
							// the chunk queues.
							if (chunk.Type == 7)
							{
								bPatientDataEndAcknowledged = mReceivePacketHandler.ackMsgHandler.UpdateChunkElements(chunk);
								if (bPatientDataEndAcknowledged)
								{
									mEDSListener.UpdateHostApp("Acknowledge the end of patient data.", LogType.WarnLog);
									mReceivePacketHandler.ClearPatientExportData();
								}
							}
							else
							{
								// Only a log entry; a multi-chunk type 1 chunk still goes through
								// validation and queueing below.
								if (chunk.Type == 1 && (chunk.NoOfChunks != 1 || chunk.ChunkSequence != 1))
								{
									mEDSListener.UpdateHostApp("Could not process ConnectStart/DTLSDisovery message because the message has multiple chunks.", LogType.TraceLog);
								}
								bChunkAdded = false;
								// Invalid here means a duplicate or a sequence the listener
								// rejects; such a chunk is queued again only when the chunk queues
								// report that retransmission is needed, and otherwise only its
								// response-needed flag is set.
								if (this.IsValidChunk(chunk))
								{
									bChunkAdded = this.AddChunkIntoQueue(chunk);
								}
								else // retransmitted chunk
								{
									if (mReceivePacketHandler.getRecvchunkqueues().RetransmissionNeeded)
									{
										bChunkAdded = this.AddChunkIntoQueue(chunk);
									}
									else
									{
										this.SetResponseNeededFlag(chunk);
									}
								}
								// OR-ing keeps the flag true if any chunk in the packet was added,
								// so the queues are checked once per packet rather than once per
								// chunk.
								bChunkAddedToQueues |= bChunkAdded;
							}
						}
						if (bChunkAddedToQueues)
						{
							handledMessageInfo = CheckChunkQueuesAndHandleMessage();
							if (handledMessageInfo != null && handledMessageInfo.Handled && DotNetToJavaStringHelper.stringsEqual(handledMessageInfo.MessageType, "ConnectionStart"))
							{
								// The old sender endpoint has to be passed to ClearPreviousClients
								// before it is overwritten; if the same endpoint reconnects,
								// nothing is cleared.
								if (!Objects.equals(mReceivePacketHandler.objTempusInfo.epSender, udpPacket.EndPoint))
								{
									mEDSListener.ClearPreviousClients(mReceivePacketHandler.objTempusInfo.epSender);
								}
								mReceivePacketHandler.objTempusInfo.epSender = udpPacket.EndPoint;
							}
							bChunkAddedToQueues = false;
						}
						// After every 10 packets handled back to back, the thread sleeps 1 ms; the
						// count restarts whenever the queue is found empty.
						if (++iCount >= 10)
						{
							iCount = 0;
							GARDETEC.Core.Thread.sleepNoException(1L);
						}
					}
					else
					{
						long EndTickCount = System.currentTimeMillis();
						long waitTime = EndTickCount - iLastDataReceivedTickCount;
						// Example: with the 1,200,000 ms timeout and the last packet taken
						// 1,200,001 ms ago, the handler is stopped and removed, the transfer is
						// reported as timed out, and the loop exits.
						if (waitTime > iNoDataReceiveTimeout)
						{
							mReceivePacketHandler.stopThread = true;
							mEDSListener.RemoveTempusHandlerInstance(mReceivePacketHandler);
							mMessageEventListener.WriteTransferStatus(TransferError.TransferTimedOut);
							break;
						}
						// receiveEvent is reset before waiting on it, with iSleepTime as the
						// timeout.
						mReceivePacketHandler.receiveEvent.Reset();
						mReceivePacketHandler.receiveEvent.WaitOne(iSleepTime);
						iCount = 0;
					}

					// Checked after every iteration, with or without data, so the thread leaves as
					// soon as the handler reports the disconnect fully processed.
					if (mReceivePacketHandler.IsDisconnectCompletelyProcessed())
					{
						mReceivePacketHandler.stopThread = true;
						mEDSListener.RemoveTempusHandlerInstance(mReceivePacketHandler);
						break;
					}
					// Logs a liveness message at most once every 5000 ms.
					if (System.currentTimeMillis() - lastTickCount > 5000)
					{
						lastTickCount = System.currentTimeMillis();
						mEDSListener.UpdateHostApp("Receive packet handler thread is active. ", LogType.WarnLog, false);
					}
					// The stop flag can be set from outside or by this class's own error handlers.
					if (mReceivePacketHandler.getStopThread())
					{
						log.LogMessage("Stopping thread (mReceivePacketHandler.stopThread == true)", LogType.DebugLog);
						mEDSListener.RemoveTempusHandlerInstance(mReceivePacketHandler);
						break;
					}
				}
				catch (Exception ex)
				{
					mEDSListener.UpdateHostApp("Exception occurred while processing packets; Reason: " + ex.getMessage(), LogType.ErrorLog);
					mReceivePacketHandler.stopThread = true;
					mEDSListener.RemoveTempusHandlerInstance(mReceivePacketHandler);
				}
			}
			while (!mEDSListener.mCloseAllClientThreads);
			// Reached only when the loop exits; if the outer catch runs, stopped keeps its old
			// value.
			this.setStopped(true);

		}
		catch (Exception ex)
		{
			mEDSListener.UpdateHostApp("RecvPacketHandlerThreadFunction has stopped execution; Reason: " + ex.getMessage(), LogType.ErrorLog);
			mReceivePacketHandler.stopThread = true;
			mEDSListener.RemoveTempusHandlerInstance(mReceivePacketHandler);
		}
		// Logged on both the normal and the exception path.
		mEDSListener.UpdateHostApp("RecvPacketHandlerThread stopped execution. Corresponding tempus device ID: " + mReceivePacketHandler.GetTempusInfo().iDeviceID, LogType.WarnLog);
	}

	/**
	 Get packet from the packet queue
	 
	 @return UDP packet
	*/
	private PacketInfo GetPacketFromQueue()
	{
		PacketInfo udpPacket = null;
		try
		{
			// Locks on the queue object, so the size check and the poll happen as one step for
			// every thread that also locks packetQueue.
			synchronized (mReceivePacketHandler.packetQueue)
			{
				if (mReceivePacketHandler.packetQueue.size() > 0)
				{
					udpPacket = mReceivePacketHandler.packetQueue.poll();
				}
			}
		}
		catch (Exception ex)
		{
			// On failure the handler is stopped and removed, and null is returned, which the
			// caller treats as an empty queue.
			mEDSListener.UpdateHostApp("Exception while getting packet from the packet queue; Reason: " + ex.getMessage(), LogType.ErrorLog);
			mReceivePacketHandler.stopThread = true;
			mEDSListener.RemoveTempusHandlerInstance(mReceivePacketHandler);
		}
		return udpPacket;
	}

	/**
	 Check if the chunk is a valid chunk or not.
	 A chunk is not valid if the same chunk has been received before.
	 Chunk received before should have the same message type, message seq, chunk sequence and total NO of chunks
	 Note: This chunk is not yet added into any received chunk queue.
	 
	 @param chunk
	 @return true if the chunk is valid
	*/
	private boolean IsValidChunk(Chunk chunk)
	{
		// Types not listed below are always treated as valid.
		boolean validChunk = true;

		switch (chunk.Type)
		{
			// Types 1, 10 and 11 count as duplicates when the same chunk is already in their
			// queue; e.g. a resent type 11 chunk whose original is still in
			// PatientDataStartChunkQueue gives false and takes the retransmission path.
			case 1:
				// Check if this type of chunk has been received before.
				validChunk = !(mReceivePacketHandler.getRecvchunkqueues().getAuthenticationServiceChunkQueue().IsExist(chunk));
				break;
			case 2:
				// Types 2, 3 and 12 are judged by the message event listener on the message
				// sequence alone, not by queue contents.
				validChunk = mMessageEventListener.IsValidFileData(chunk.MessageSequence);
				break;
			case 3:
				validChunk = mMessageEventListener.IsValidPatientDataEndRequest(chunk.MessageSequence);
				break;
			case 10:
				// Check if this type of chunk has been received before.
				validChunk = !(mReceivePacketHandler.getRecvchunkqueues().getDTLSDiscoveryChunkQueue().IsExist(chunk));
				break;
			case 11:
				// Check if this type of chunk has been received before.
				validChunk = !(mReceivePacketHandler.getRecvchunkqueues().getPatientDataStartChunkQueue().IsExist(chunk));
				break;
			case 12:
				validChunk = mMessageEventListener.IsValidDisconnect(chunk.MessageSequence);
				break;
		}
		return validChunk;
	}

	/**
	 Add the chunk into a received chunk queue
	 
	 @param chunk Chunk to add
	 @return true if the chunk was added
	*/
	private boolean AddChunkIntoQueue(Chunk chunk)
	{
		boolean bChunkAdded = false;

		try
		{
			// Locks the queue collection while Add picks the target queue by chunk type; the
			// method returns Add's result, or false if an exception stopped the handler.
			synchronized (mReceivePacketHandler.getRecvchunkqueues())
			{
				// Check the message type and send to corresponding received chunk queue
				bChunkAdded = mReceivePacketHandler.getRecvchunkqueues().Add(chunk);
			}
		}
		catch (Exception ex)
		{
			mEDSListener.UpdateHostApp("Exception while ReceivedPacketHandler AddChunkIntoQueue adding chunks into chunk queue; Reason: " + ex.getMessage(), LogType.ErrorLog);
			mReceivePacketHandler.stopThread = true;
			mEDSListener.RemoveTempusHandlerInstance(mReceivePacketHandler);
		}
		return bChunkAdded;
	}

	private void SetResponseNeededFlag(Chunk chunk)
	{
		mReceivePacketHandler.getRecvchunkqueues().SetResponseNeededFlag(chunk);
	}

	/**
	 Check all chunk queues and handle the complete received message.
	*/
	public final HandledMessageInfo CheckChunkQueuesAndHandleMessage()
	{
		// Queues are scanned in a fixed order, and the value returned is the last one assigned, so
		// a result from a later queue replaces an earlier one; the two data export queues never
		// assign it.
		HandledMessageInfo handledMessageInfo = null;
		try
		{
			// Authentication service
			synchronized (mReceivePacketHandler.getRecvchunkqueues().getAuthenticationServiceChunkQueue().GetlistReceivedMessageInfo())
			{
				for (ReceivedMessageInfo receivedMessageInfo : mReceivePacketHandler.getRecvchunkqueues().getAuthenticationServiceChunkQueue().GetlistReceivedMessageInfo())
				{
					if (receivedMessageInfo.bAllChunksReceived && !receivedMessageInfo.bMessageHandled)
					{
						// Marked handled before dispatch, so a message is never dispatched twice,
						// even if its handler throws.
						receivedMessageInfo.bMessageHandled = true;
						handledMessageInfo = mReceivePacketHandler.HandleAuthenticationService(receivedMessageInfo.GetMessageSeqNum(), receivedMessageInfo.iMessageStartPos, receivedMessageInfo.getNumOfChunks());
						if (handledMessageInfo.Handled)
						{
							// Stops scanning this queue at the first handled message and moves on
							// to the next queue; unhandled results let the scan go on.
							break;
						}
					}
				}
			}

			// Data export messages
			synchronized (mReceivePacketHandler.getRecvchunkqueues().getDataExportMessageChunkQueue().GetlistReceivedMessageInfo())
			{
				for (ReceivedMessageInfo receivedMessageInfo : mReceivePacketHandler.getRecvchunkqueues().getDataExportMessageChunkQueue().GetlistReceivedMessageInfo())
				{
					if (receivedMessageInfo.bAllChunksReceived && !receivedMessageInfo.bMessageHandled)
					{
						receivedMessageInfo.bMessageHandled = true;
						// Every complete data export message is processed in this pass by a new
						// handler object, with no early exit.
						HandleDataExportMessageThread objHandleDataExportMessageThread = new HandleDataExportMessageThread(mEDSListener, mReceivePacketHandler, receivedMessageInfo);
						objHandleDataExportMessageThread.process();
					}
				}
			}

			// Data export service
			synchronized (mReceivePacketHandler.getRecvchunkqueues().getDataExportServiceChunkQueue())
			{
				synchronized (mReceivePacketHandler.getRecvchunkqueues().getDataExportServiceChunkQueue().GetlistReceivedMessageInfo())
				{
					for (ReceivedMessageInfo receivedMessageInfo : mReceivePacketHandler.getRecvchunkqueues().getDataExportServiceChunkQueue().GetlistReceivedMessageInfo())
					{
						if (receivedMessageInfo.bAllChunksReceived && !receivedMessageInfo.bMessageHandled)
						{
							receivedMessageInfo.bMessageHandled = true;
							HandleDataExportServiceThread objHandleDataExportServiceThread = new HandleDataExportServiceThread(mEDSListener, mReceivePacketHandler, receivedMessageInfo);
							objHandleDataExportServiceThread.process();
						}
					}
				}
			}

			synchronized (mReceivePacketHandler.getRecvchunkqueues().getPatientDataStartChunkQueue().GetlistReceivedMessageInfo())
			{
				for (ReceivedMessageInfo receivedMessageInfo : mReceivePacketHandler.getRecvchunkqueues().getPatientDataStartChunkQueue().GetlistReceivedMessageInfo())
				{
					if (receivedMessageInfo.bAllChunksReceived && !receivedMessageInfo.bMessageHandled)
					{
						receivedMessageInfo.bMessageHandled = true;
						handledMessageInfo = mReceivePacketHandler.HandlePatientDataStart(receivedMessageInfo.GetMessageSeqNum(), receivedMessageInfo.iMessageStartPos, receivedMessageInfo.getNumOfChunks());
						if (handledMessageInfo.Handled)
						{
							break;
						}
					}
				}
			}

			// Disconnect
			synchronized (mReceivePacketHandler.getRecvchunkqueues().getDisconnectChunkQueue().GetlistReceivedMessageInfo())
			{
				for (ReceivedMessageInfo receivedMessageInfo : mReceivePacketHandler.getRecvchunkqueues().getDisconnectChunkQueue().GetlistReceivedMessageInfo())
				{
					if (receivedMessageInfo.bAllChunksReceived && !receivedMessageInfo.bMessageHandled)
					{
						receivedMessageInfo.bMessageHandled = true;
						handledMessageInfo = this.HandleDisconnect(receivedMessageInfo.GetMessageSeqNum(), receivedMessageInfo.iMessageStartPos, receivedMessageInfo.getNumOfChunks());
						if (handledMessageInfo.Handled)
						{
							break;
						}
					}
				}
			}

			// Patient data
			synchronized (mReceivePacketHandler.getRecvchunkqueues().getPatientDataChunkQueue().GetlistReceivedMessageInfo())
			{
				for (ReceivedMessageInfo receivedMessageInfo : mReceivePacketHandler.getRecvchunkqueues().getPatientDataChunkQueue().GetlistReceivedMessageInfo())
				{
					if (receivedMessageInfo.bAllChunksReceived && !receivedMessageInfo.bMessageHandled)
					{
						receivedMessageInfo.bMessageHandled = true;
						handledMessageInfo = mReceivePacketHandler.HandlePatientData(receivedMessageInfo.GetMessageSeqNum(), receivedMessageInfo.iMessageStartPos, receivedMessageInfo.getNumOfChunks());
						if (handledMessageInfo.Handled)
						{
							break;
						}
					}
				}
			}

			// Real-time vitals
			synchronized (mReceivePacketHandler.getRecvchunkqueues().getRealTimeVitalsChunkQueue().GetlistReceivedMessageInfo())
			{
				for (ReceivedMessageInfo receivedMessageInfo : mReceivePacketHandler.getRecvchunkqueues().getRealTimeVitalsChunkQueue().GetlistReceivedMessageInfo())
				{
					if (receivedMessageInfo.bAllChunksReceived && !receivedMessageInfo.bMessageHandled)
					{
						receivedMessageInfo.bMessageHandled = true;
						handledMessageInfo = mReceivePacketHandler.HandleRealTimeVitals(receivedMessageInfo.GetMessageSeqNum(), receivedMessageInfo.iMessageStartPos, receivedMessageInfo.getNumOfChunks());
						if (handledMessageInfo.Handled)
						{
							break;
						}
					}
				}
			}
		}
		catch (Exception ex)
		{
			mEDSListener.UpdateHostApp("Exception while ReceivedPacketHandler CheckChunkQueuesAndHandleMessage adding chunks into chunk queue; Reason: " + ex.getMessage(), LogType.ErrorLog);
			mReceivePacketHandler.stopThread = true;
			mEDSListener.RemoveTempusHandlerInstance(mReceivePacketHandler);
		}

		return handledMessageInfo;
	}

	/**
	 * Processes a complete disconnect message of type 12 and records on the handler whether it
	 * succeeded. If it did not, the disconnect state is reset and Handled is forced to true, which
	 * still stops the disconnect queue scan in CheckChunkQueuesAndHandleMessage. Returns null if
	 * an exception stopped the handler.
	 */
	private HandledMessageInfo HandleDisconnect(int ExpectedMsgSeqNum, int MessageStartPos, short NumOfChunks)
	{
		HandledMessageInfo handledMessageInfo = null;
		try
		{
			mEDSListener.UpdateHostApp("Packet handler disconnect.", LogType.WarnLog);
			handledMessageInfo = mReceivePacketHandler.HandleReceivedMessage(mReceivePacketHandler.getRecvchunkqueues().getDisconnectChunkQueue(), ExpectedMsgSeqNum, (byte) 12, MessageStartPos, NumOfChunks);
			if (handledMessageInfo.Handled)
			{
				mReceivePacketHandler.setDisconnectProcessed(true);
			}
			else
			{
				this.ResetDisconnectInfo();
				handledMessageInfo.Handled = true;
			}

		}
		catch (Exception ex)
		{
			mEDSListener.UpdateHostApp("HandleDisconnectThreadFunction has stopped execution; Reason: " + ex.getMessage(), LogType.ErrorLog);
			mReceivePacketHandler.stopThread = true;
			mEDSListener.RemoveTempusHandlerInstance(mReceivePacketHandler);
		}
		return handledMessageInfo;
	}

	/**
	 * Clears the disconnect state on both the packet handler and its response data handler, so a
	 * later disconnect message starts from a clean state.
	 */
	private void ResetDisconnectInfo()
	{
		mReceivePacketHandler.setDisconnectProcessed(false);
		mReceivePacketHandler.responseDataHandler.ResetDisconnectInfo();
	}

	/**
	 * Reads the first chunk's payload as a capture time in yyyy-MM-dd HH:mm:ss format and resets
	 * the queues when it is newer than any seen before. It then overwrites that chunk's payload
	 * with the listener's broadcast response and sends the rebuilt packet back to the sender. A
	 * parse or send failure is only logged.
	 */
	private void HandleDiscoveryPacket(RefObject<IPEndPoint> epSender, RefObject<UDPPacket> udpPacket)
	{
		try
		{
			mEDSListener.UpdateHostApp("Discovery message received", LogType.TraceLog);

			Chunk chunk = udpPacket.argValue.Chunks[0];

			String payload = Encoding.UTF8.GetString(chunk.getPayload());

			//Format - YYYY-MM-DD HH:MM:SS
			Date captureTime = Date.ParseExact(payload, "yyyy-MM-dd HH:mm:ss", "");
			// An equal or earlier capture time leaves the queues as they are, so repeated
			// discovery messages from the same capture do not discard partly received data.
			if (this.captureTime.compareTo(captureTime) < 0)
			{
				this.captureTime = captureTime;
				mReceivePacketHandler.getRecvchunkqueues().Reset();
				// ackMsgHandler may be null here, so it is only cleared when present.
				if (mReceivePacketHandler.ackMsgHandler != null)
				{
					mReceivePacketHandler.ackMsgHandler.ClearQueues();
				}
			}

			String strResponse = mEDSListener.GetUDPBroadcastResponse();

			if (!DotNetToJavaStringHelper.isNullOrEmpty(strResponse))
			{
				byte[] response = strResponse.getBytes(StandardCharsets.UTF_8);
				// Replace the chunk payload with the response and reuse the packet.
				udpPacket.argValue.Chunks[0].ChunkLength = (short)(response.length);
				// The payload array is sized from ChunkLength, so the copy below takes exactly the
				// response length.
				udpPacket.argValue.Chunks[0].setPayload(new byte[udpPacket.argValue.Chunks[0].ChunkLength]);
				System.arraycopy(response, 0, udpPacket.argValue.Chunks[0].getPayload(), 0, udpPacket.argValue.Chunks[0].getPayload().length);
				// The CRC is recomputed after the payload change and before GetBytes, so the
				// serialized packet carries a checksum that matches the new payload.
				udpPacket.argValue.SetCRC();

				byte[] responsePacket = udpPacket.argValue.GetBytes();

				int iSent = 0;
				if (responsePacket != null && responsePacket.length > 0)
				{
					iSent = mEDSListener.Send(responsePacket, epSender.argValue);
				}

				// A send count of zero covers both a failed send and an empty serialized packet.
				if (iSent > 0)
				{
					mEDSListener.UpdateHostApp("Discovery response UDP message sent: " + strResponse, LogType.TraceLog);
				}
				else
				{
					mEDSListener.UpdateHostApp("Discovery response UDP message not sent", LogType.TraceLog);
				}
			}
			else
			{
				mEDSListener.UpdateHostApp("Invalid discovery response message", LogType.TraceLog);
			}

		}
		catch (Exception ex)
		{
			mEDSListener.UpdateHostApp("Exception while handling Discovery packet; Reason: " + ex.getMessage(), LogType.ErrorLog);
		}
	}

	/**
	 * Applies the same capture-time check and queue reset as HandleDiscoveryPacket, then sends the
	 * received packet back to the sender without changing its payload. Failures are logged at
	 * error level and not rethrown.
	 */
	private void HandleDTLSDiscoveryPacket(RefObject<IPEndPoint> epSender, RefObject<UDPPacket> udpPacket)
	{
		try
		{
			mEDSListener.UpdateHostApp("DTLS Discovery message received from " + epSender.argValue.Address.toString(), LogType.TraceLog);
			Chunk chunk = udpPacket.argValue.Chunks[0];

			String payload = Encoding.UTF8.GetString(chunk.getPayload());

			//Format - YYYY-MM-DD HH:MM:SS
			Date captureTime = Date.ParseExact(payload, "yyyy-MM-dd HH:mm:ss", "");
			if (this.captureTime.compareTo(captureTime) < 0)
			{
				this.captureTime = captureTime;
				mReceivePacketHandler.getRecvchunkqueues().Reset();
				if (mReceivePacketHandler.ackMsgHandler != null)
				{
					mReceivePacketHandler.ackMsgHandler.ClearQueues();
				}
			}

			byte[] responsePacket = udpPacket.argValue.GetBytes();

			int iSent = 0;
			if (responsePacket != null && responsePacket.length > 0)
			{
				iSent = mEDSListener.Send(responsePacket, epSender.argValue);
			}

			if (iSent > 0)
			{
				mEDSListener.UpdateHostApp("DTLS Discovery response UDP message sent to " + epSender.argValue.Address.toString(), LogType.TraceLog);
			}
			else
			{
				mEDSListener.UpdateHostApp("DTLS Discovery response UDP message not sent", LogType.ErrorLog);
			}

		}
		catch (Exception ex)
		{
			mEDSListener.UpdateHostApp("Exception while handling DTLS Discovery packet; Reason: " + ex.getMessage(), LogType.ErrorLog);
		}
	}


}
