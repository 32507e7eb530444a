/*
 * Runs the receive side of one device connection. It polls packets one at a time from the
 * handler's packet queue and sorts each chunk into the session's reception queues. It then
 * dispatches every message that has become complete to the matching handler. Acknowledgement
 * chunks go to the message sender instead, and other chunks first pass a duplicate or sequence
 * check. The loop ends when no data arrives for the configured timeout, when the handler reports
 * ready or stopped, or when the listener requests a stop. Every one of these exits except the
 * listener stop request removes the connection from the listener. The discovery methods answer the
 * sender, and they clear the session queues when a discovery with a later capture time arrives.
 */
package QuateTo.chunk;

import GARDETEC.Core.Date;

import QuateTo.Codecs;
import QuateTo.Common.BaseTask;
import QuateTo.Endpoint;
import QuateTo.MessageHandler;
import QuateTo.Log.ErrorCode;
import QuateTo.Log.ILog;
import QuateTo.Log.LogType;
import QuateTo.Log.TempusLogger;

import java.nio.charset.StandardCharsets;

import tangible.DotNetToJavaStringHelper;
import tangible.RefObject;

public class ReceivePacketHandlerThread extends BaseTask
{

	/**
	 * Shared logger, used here only for the debug message written when the handler reports it is
	 * stopped.
	 */
	private ILog logger = TempusLogger.GetInstance().GetLogger();

	/**
	 * Supplies configuration, logging, response sending and connection removal, and most failure
	 * paths below end by calling its removeConnection.
	 */
	private UdpListener edsListener;
	private ReceivePacketHandler receivePacketHandler = null;

	private MessageHandler messageEventListener;
	/**
	 * Capture time of the newest discovery seen. It starts at new Date(0) and is only ever
	 * replaced by a later time.
	 */
	private Date lastDiscoveryTime;
	/**
	 * volatile, so a read from another thread through isStopped sees the value this thread sets
	 * once the loop has ended.
	 */
	private volatile boolean stopped = false;
	public final boolean isStopped()
	{
		return stopped;
	}
	public final void setStopped(boolean value)
	{
		stopped = value;
	}

	/**
	 * The response handler goes to the BaseTask constructor, and the other three arguments are
	 * kept for the packet loop.
	 */
	public ReceivePacketHandlerThread(UdpListener edsListener, ReceivePacketHandler receivePacketHandler, PacketSender responseDataHandler, MessageHandler messageEventListener)
	{
		super(responseDataHandler);
		lastDiscoveryTime = new Date(0);
		this.edsListener = edsListener;
		this.receivePacketHandler = receivePacketHandler;
		this.messageEventListener = messageEventListener;
	}

	@Override
	public void run()
	{
		// payload is inherited from BaseTask and is passed on as the thread context, which the
		// loop casts to PacketSender.
		receivePacketLoop(payload);
	}

	/**
	 * Each pass handles at most one dequeued packet, so a backlog is drained one packet per
	 * iteration, and the exit checks run after every pass.
	 */
	public final void receivePacketLoop(Object threadContext)
	{
		try
		{
			edsListener.log("RecvPacketHandlerThread started execution. Corresponding tempus device ID: " + receivePacketHandler.getDevice().deviceNumber, LogType.WarnLog);

			boolean bChunkAddedToQueues = false;

			QueuedPacket udpPacket = null;

			// Defaults: wait 50 ms on an empty queue, and give up after 1,200,000 ms (20 minutes)
			// without data.
			int iSleepTime = 50;
			int iNoDataReceiveTimeout = 1200000;

			if (edsListener.config.ReceivedDataHandlingThreadSleepTime != null)
				iSleepTime = edsListener.config.ReceivedDataHandlingThreadSleepTime;
			// DataReceivedTimeOut is in minutes. For example, 5 becomes 5 * 60 * 1000 = 300000 ms.
			Integer Temp = edsListener.config.DataReceivedTimeOut * 60 * 1000;
			if (Temp != null)
				iNoDataReceiveTimeout = Temp;

			// threadContext must be a PacketSender; otherwise the cast throws and the outer
			// catch ends the loop.
			PacketSender responseDataHandler = (PacketSender)threadContext;

			// Keeps track of number of packet dequeued
			int iCount = 0;
			// Counts chunks so the trace message is written once per 500 chunks. Chunks 1 to 500
			// raise the count to 500, and the 501st logs and resets it.
			int iLogCount = 0;
			// Time of the last non-empty poll. The no-data timeout is measured from here, so it
			// also runs from thread start until the first packet arrives.
			long iLastDataReceivedTickCount = System.currentTimeMillis();
			// Time of the last heartbeat log, which is written at most once every 5000 ms.
			long lastTickCount = System.currentTimeMillis();


			while (true)
			{
				try
				{
					// null means the queue was empty, which sends this pass to the timeout and
					// wait branch.
					udpPacket = dequeuePacket();

					if (udpPacket != null)
					{
						iLastDataReceivedTickCount = System.currentTimeMillis();

						for (Chunk chunk : udpPacket.packet.chunks)
						{
							if (iLogCount >= 500)
							{
								edsListener.log("Processing received data...", LogType.TraceLog);
								iLogCount = 0;
							}
							iLogCount++;

							// Type 7 chunks never enter the reception queues and go to the message
							// sender's applyAck instead. When applyAck reports that the end of
							// patient data was acknowledged, the handler is shut down.
							if (chunk.type == 7)
							{
								boolean bPatientDataEndAcknowledged = receivePacketHandler.messageSender.applyAck(chunk);
								if (bPatientDataEndAcknowledged)
								{
									edsListener.log("Acknowledge the end of patient data.", LogType.WarnLog);
									receivePacketHandler.shutdown();
								}
							}
							else
							{

								// This check only logs: a type 1 chunk that is not sequence 1 of 1
								// still goes through the validation below.
								if (chunk.type == 1 && (chunk.chunkSequence != 1 || chunk.chunkCount != 1))
								{
									edsListener.log("Could not process ConnectStart/DTLSDisovery message because the message has multiple chunks.", LogType.TraceLog);
								}

								boolean bChunkAdded = false;

								// Valid chunks are added, and even invalid ones are added while
								// the session awaits a connection. Otherwise the chunk is only
								// marked received and bChunkAdded stays false, so that chunk alone
								// does not trigger a queue scan.
								if (isChunkValid(chunk))
								{
									bChunkAdded = addChunkToQueue(chunk);
								}
								else if (receivePacketHandler.getSessionState().awaitingConnection)
								{
									// Enqueue at this point even if the message is not valid.
									bChunkAdded = addChunkToQueue(chunk);

								}
								else
								{
									enqueueChunk(chunk);

								}
								// Accumulates over every chunk in the packet, so the queues are
								// scanned once per packet if any of its chunks was added.
								bChunkAddedToQueues |= bChunkAdded;
							}
						}

						if (bChunkAddedToQueues)
						{

							ReceivedMessageInfo handledMessageInfo = checkChunkQueuesAndHandleMessage();

							// A restart result from a ConnectionStart message moves the device to
							// the packet's source endpoint. When the stored endpoint is a
							// different object from the source, the listener is first told about
							// the stored endpoint.
							if (handledMessageInfo != null && handledMessageInfo.restartRequired)
							{
								if (DotNetToJavaStringHelper.stringsEqual(handledMessageInfo.messageType, "ConnectionStart"))
								{
									if (receivePacketHandler.device.endpoint != udpPacket.source)
									{
										edsListener.onEndPointUpdated(receivePacketHandler.device.endpoint);
									}
									receivePacketHandler.device.endpoint = udpPacket.source;
								}
							}


							// Cleared so the next packet triggers a scan only if it adds a chunk
							// of its own.
							bChunkAddedToQueues = false;
							handledMessageInfo = null;

						}

						// After every 10 packets handled back to back, the thread sleeps 1 ms, and
						// an empty poll resets this count.
						iCount++;
						if (iCount >= 10)
						{
							iCount = 0;
							GARDETEC.Core.Thread.sleepNoException(1);
						}
						udpPacket.packet.chunks = null;
						udpPacket.packet = null;
						udpPacket = null;
					}
					else
					{

						long EndTickCount = System.currentTimeMillis();
						// Example: with the default 1,200,000 ms, a connection whose last data
						// came 20 minutes and 1 ms ago is stopped, removed and reported as
						// TRANSFER_TIMEOUT.
						long waitTime = EndTickCount - iLastDataReceivedTickCount;
						if (waitTime > iNoDataReceiveTimeout)
						{
							receivePacketHandler.stopped = true;
							edsListener.removeConnection(receivePacketHandler);
							messageEventListener.reportTransferError(ErrorCode.TRANSFER_TIMEOUT);

							break;

						}
						// The signal is reset first and then waited on with iSleepTime as the
						// limit, so the next poll comes after a signal or at the latest after that
						// delay.
						receivePacketHandler.packetSignal.reset();
						receivePacketHandler.packetSignal.waitOne(iSleepTime);

						iCount = 0;
					}
					// Checked after every pass, including empty ones. A ready handler ends the
					// loop and removes the connection without reporting any error.
					if (receivePacketHandler.isReady())
					{
						receivePacketHandler.stopped = true;
						edsListener.removeConnection(receivePacketHandler);

						break;
					}

					if (System.currentTimeMillis() - lastTickCount > 5000)
					{
						lastTickCount = System.currentTimeMillis();
						edsListener.logWithOptionalClient("Receive packet handler thread is active. ", LogType.WarnLog, false);
					}

					// A stop requested on the handler ends the loop here.
					if (receivePacketHandler.isStopped())
					{
						logger.LogMessage("Stopping thread (mReceivePacketHandler.stopThread == true)", LogType.DebugLog);

						edsListener.removeConnection(receivePacketHandler);
						break;
					}

				}
				catch (Exception ex)
				{
					// A failure while handling one packet marks the handler stopped and removes
					// the connection, but it does not break. The loop goes on until one of the
					// exit checks or a listener stop request ends it.
					edsListener.log("Exception occurred while processing packets; Reason: " + ex.getMessage(), LogType.ErrorLog);
					receivePacketHandler.stopped = true;
					edsListener.removeConnection(receivePacketHandler);
				}

				// A listener stop request ends the loop without removing the connection.
				if (edsListener.stopRequested)
					break;

			}


			// Marks this thread object finished for isStopped callers. The handler's own stopped
			// flag is set separately above.
			setStopped(true);
			responseDataHandler = null;

		}
		catch (Exception ex)
		{
			// Reached mainly when the setup before the loop throws, for example when threadContext
			// is not a PacketSender.
			edsListener.log("RecvPacketHandlerThreadFunction has stopped execution; Reason: " + ex.getMessage(), LogType.ErrorLog);
			receivePacketHandler.stopped = true;
			edsListener.removeConnection(receivePacketHandler);
		}
		edsListener.log("RecvPacketHandlerThread stopped execution. Corresponding tempus device ID: " + receivePacketHandler.getDevice().deviceNumber, LogType.WarnLog);
	}

	/**
	 * Takes at most one packet under the queue's lock, so the size check and the poll happen as
	 * one step for code that locks the same queue. Returns null when the queue is empty or the
	 * poll throws, and a throw also stops the handler.
	 */
	private QueuedPacket dequeuePacket()
	{
		QueuedPacket udpPacket = null;
		try
		{
			synchronized (receivePacketHandler.packetQueue)
			{
				if (receivePacketHandler.packetQueue.size() > 0)
				{
					udpPacket = receivePacketHandler.packetQueue.poll();
				}
			}
		}
		catch (Exception ex)
		{
			edsListener.log("Exception while getting packet from the packet queue; Reason: " + ex.getMessage(), LogType.ErrorLog);
			receivePacketHandler.stopped = true;
			edsListener.removeConnection(receivePacketHandler);
		}

		return udpPacket;

	}

	/**
	 * Types 1, 10 and 11 are invalid only when their queue already holds the chunk, that is, a
	 * duplicate. Types 2, 3 and 12 are checked against the sequences the message listener expects,
	 * and every other type counts as valid. Example: a resent type 10 chunk already in the DTLS
	 * discovery queue returns false.
	 */
	private boolean isChunkValid(Chunk chunk)
	{
		boolean validChunk = true;


		switch (chunk.type)
		{
		case 1:
			if (receivePacketHandler.getSessionState().getConnectionStartQueue().containsChunk(chunk))
				validChunk = false;
			break;
		case 10:
			if (receivePacketHandler.getSessionState().getDtlsDiscoveryQueue().containsChunk(chunk))
				validChunk = false;
			break;
		case 11:
			if (receivePacketHandler.getSessionState().getPatientDataStartQueue().containsChunk(chunk))
				validChunk = false;
			break;
		case 2:
			validChunk = messageEventListener.isWithinPatientDataRange(chunk.messageSequence);
			break;
		case 3:
			validChunk = messageEventListener.isPatientDataEndSequence(chunk.messageSequence);
			break;
		case 12:
			validChunk = messageEventListener.isDisconnectSequence(chunk.messageSequence);
			break;
		default:
			break;
		}

		return validChunk;
	}
	/**
	 * Adds under the session-state lock. Returns false when the session rejects the chunk or the
	 * add throws, and a throw also stops the handler.
	 */
	private boolean addChunkToQueue(Chunk chunk)
	{
		boolean bChunkAdded = false;
		try
		{
			synchronized (receivePacketHandler.getSessionState())
			{
				bChunkAdded = receivePacketHandler.getSessionState().addChunk(chunk);
			}
		}
		catch (Exception ex)
		{
			edsListener.log("Exception while ReceivedPacketHandler AddChunkIntoQueue adding chunks into chunk queue; Reason: " + ex.getMessage(), LogType.ErrorLog);
			receivePacketHandler.stopped = true;
			edsListener.removeConnection(receivePacketHandler);
		}

		return bChunkAdded;
	}

	/* 
	 * Enqueue the chunk into wait queue
	 */
	private void enqueueChunk(Chunk chunk)
	{
		// Records the chunk as received without placing it in a reception queue, so no message is
		// built from it here.
		receivePacketHandler.getSessionState().markChunkReceived(chunk);

	}

	/**
	 * Scans the reception queues in a fixed order and handles each message that is complete but
	 * not yet started. Setting started before handling keeps later scans from handling the same
	 * message twice. A restart result stops only the scan of its own queue, and later queues can
	 * overwrite the returned value. The result is therefore that of the last handler run, or null
	 * if none ran or an exception was caught.
	 */
	public final ReceivedMessageInfo checkChunkQueuesAndHandleMessage()
	{
		ReceivedMessageInfo handledMessageInfo = null;


		try
		{
			synchronized (receivePacketHandler.getSessionState().getConnectionStartQueue().getMessageInfos())
			{
				for (MissingChunkInfo receivedMessageInfo : receivePacketHandler.getSessionState().getConnectionStartQueue().getMessageInfos())
				{
					if (receivedMessageInfo.complete && !receivedMessageInfo.started)
					{
						receivedMessageInfo.started = true;

						handledMessageInfo = receivePacketHandler.handleAuthenticationMessage(receivedMessageInfo.getMessageSequence(), receivedMessageInfo.elementPos, receivedMessageInfo.getChunkCount());

						if (handledMessageInfo.restartRequired)
							break;
					}
				}
			}

			// Complete file data messages are handed to a new DataExportMessageHandler thread, so
			// they never set the returned result.
			synchronized (receivePacketHandler.getSessionState().getFileDataQueue().getMessageInfos())
			{
				for (MissingChunkInfo receivedMessageInfo : receivePacketHandler.getSessionState().getFileDataQueue().getMessageInfos())
				{
					if (receivedMessageInfo.complete && !receivedMessageInfo.started)
					{
						receivedMessageInfo.started = true;

						DataExportMessageHandler dataExportMessageHandler = new DataExportMessageHandler(edsListener, receivePacketHandler, receivedMessageInfo);
						dataExportMessageHandler.start();
					}
				}
			}

			// Locks the queue object as well as its message list, unlike the other queues. Each
			// complete message is handed to a new DataExportServiceHandler thread.
			synchronized (receivePacketHandler.getSessionState().getPatientDataEndRequestQueue())
			{
				synchronized (receivePacketHandler.getSessionState().getPatientDataEndRequestQueue().getMessageInfos())
				{
					for (MissingChunkInfo receivedMessageInfo : receivePacketHandler.getSessionState().getPatientDataEndRequestQueue().getMessageInfos())
					{
						if (receivedMessageInfo.complete && !receivedMessageInfo.started)
						{
							receivedMessageInfo.started = true;

							DataExportServiceHandler dataExportServiceHandler = new DataExportServiceHandler(edsListener, receivePacketHandler, receivedMessageInfo);
							dataExportServiceHandler.start();
						}
					}
				}
			}

			synchronized (receivePacketHandler.getSessionState().getPatientDataStartQueue().getMessageInfos())
			{
				for (MissingChunkInfo receivedMessageInfo : receivePacketHandler.getSessionState().getPatientDataStartQueue().getMessageInfos())
				{
					if (receivedMessageInfo.complete && !receivedMessageInfo.started)
					{
						receivedMessageInfo.started = true;

						handledMessageInfo = receivePacketHandler.handlePatientDataExport(receivedMessageInfo.getMessageSequence(), receivedMessageInfo.elementPos, receivedMessageInfo.getChunkCount());

						if (handledMessageInfo.restartRequired)
							break;
					}
				}
			}

			synchronized (receivePacketHandler.getSessionState().getDisconnectQueue().getMessageInfos())
			{
				for (MissingChunkInfo receivedMessageInfo : receivePacketHandler.getSessionState().getDisconnectQueue().getMessageInfos())
				{
					if (receivedMessageInfo.complete && !receivedMessageInfo.started)
					{
						receivedMessageInfo.started = true;

						handledMessageInfo = handleDisconnect(receivedMessageInfo.getMessageSequence(), receivedMessageInfo.elementPos, receivedMessageInfo.getChunkCount());

						if (handledMessageInfo.restartRequired)
							break;
					}
				}
			}

			synchronized (receivePacketHandler.getSessionState().getPatientDataQueue().getMessageInfos())
			{
				for (MissingChunkInfo receivedMessageInfo : receivePacketHandler.getSessionState().getPatientDataQueue().getMessageInfos())
				{
					if (receivedMessageInfo.complete && !receivedMessageInfo.started)
					{
						receivedMessageInfo.started = true;

						handledMessageInfo = receivePacketHandler.handlePatientData(receivedMessageInfo.getMessageSequence(), receivedMessageInfo.elementPos, receivedMessageInfo.getChunkCount());

						if (handledMessageInfo.restartRequired)
							break;
					}
				}
			}

			synchronized (receivePacketHandler.getSessionState().getRealTimeVitalsQueue().getMessageInfos())
			{
				// An indexed loop is used because a message needing a restart is removed from this
				// list. The break right after the removal ends the loop before the shifted index
				// is used again.
				for (int i = 0; i < receivePacketHandler.getSessionState().getRealTimeVitalsQueue().getMessageInfos().size(); i++)
				{
					MissingChunkInfo receivedMessageInfo = receivePacketHandler.getSessionState().getRealTimeVitalsQueue().getMessageInfos().get(i);
					if (receivedMessageInfo.complete && !receivedMessageInfo.started)
					{
						receivedMessageInfo.started = true;

						handledMessageInfo = receivePacketHandler.handleRealTimeVitals(receivedMessageInfo.getMessageSequence(), receivedMessageInfo.elementPos, receivedMessageInfo.getChunkCount());

						if (handledMessageInfo.restartRequired)
						{
							receivePacketHandler.getSessionState().getRealTimeVitalsQueue().getMessageInfos().remove(receivedMessageInfo);
							receivedMessageInfo = null;
							break;
						}
					}
				}
			}

			synchronized (receivePacketHandler.getSessionState().getRealTimeWaveformDisplayQueue().getMessageInfos())
			{
				for (MissingChunkInfo receivedMessageInfo : receivePacketHandler.getSessionState().getRealTimeWaveformDisplayQueue().getMessageInfos())
				{
					if (receivedMessageInfo.complete && !receivedMessageInfo.started)
					{
						receivedMessageInfo.started = true;

						handledMessageInfo = receivePacketHandler.handleWaveformSpec(receivedMessageInfo.getMessageSequence(), receivedMessageInfo.elementPos, receivedMessageInfo.getChunkCount());

						if (handledMessageInfo.restartRequired)
							break;
					}
				}
			}

			synchronized (receivePacketHandler.getSessionState().getRealTimeWaveformQueue().getMessageInfos())
			{
				// Same removal-then-break pattern as the real-time vitals queue above.
				for (int i = 0; i < receivePacketHandler.getSessionState().getRealTimeWaveformQueue().getMessageInfos().size(); i++)
				{
					MissingChunkInfo receivedMessageInfo = receivePacketHandler.getSessionState().getRealTimeWaveformQueue().getMessageInfos().get(i);
					if (receivedMessageInfo.complete && !receivedMessageInfo.started)
					{
						receivedMessageInfo.started = true;

						handledMessageInfo = receivePacketHandler.handleRealTimeWaveform(receivedMessageInfo.getMessageSequence(), receivedMessageInfo.elementPos, receivedMessageInfo.getChunkCount());

						if (handledMessageInfo.restartRequired)
						{
							receivePacketHandler.getSessionState().getRealTimeWaveformQueue().getMessageInfos().remove(receivedMessageInfo);
							receivedMessageInfo = null;
							break;
						}
					}
				}
			}

			synchronized (receivePacketHandler.getSessionState().getRealTimeEventsQueue().getMessageInfos())
			{
				for (MissingChunkInfo receivedMessageInfo : receivePacketHandler.getSessionState().getRealTimeEventsQueue().getMessageInfos())
				{
					if (receivedMessageInfo.complete && !receivedMessageInfo.started)
					{
						receivedMessageInfo.started = true;

						handledMessageInfo = receivePacketHandler.handleEvents(receivedMessageInfo.getMessageSequence(), receivedMessageInfo.elementPos, receivedMessageInfo.getChunkCount());

						if (handledMessageInfo.restartRequired)
							break;
					}
				}
			}

		}
		catch (Exception ex)
		{
			edsListener.log("Exception while ReceivedPacketHandler CheckChunkQueuesAndHandleMessage adding chunks into chunk queue; Reason: " + ex.getMessage(), LogType.ErrorLog);
			receivePacketHandler.stopped = true;
			edsListener.removeConnection(receivePacketHandler);
		}

		return handledMessageInfo;
	}

	// Helper methods

	private ReceivedMessageInfo handleDisconnect(int expectedMsgSeqNum, int messageStartPos, short numOfChunks)
	{
		ReceivedMessageInfo handledMessageInfo = null;
		try
		{
			edsListener.log("Packet handler disconnect.", LogType.WarnLog);

			// Builds the type 12 disconnect message from its queue. If that result already asks
			// for a restart, the handler is marked connected. Otherwise the connection is reset
			// and a restart is forced, so a handled disconnect returns restartRequired true unless
			// an exception leaves the result null.
			handledMessageInfo = receivePacketHandler.handleReceivedMessage(receivePacketHandler.getSessionState().getDisconnectQueue(), expectedMsgSeqNum, (byte) 12, messageStartPos, numOfChunks);

			if (handledMessageInfo.restartRequired)
			{
				receivePacketHandler.setConnected(true);
			}
			else
			{
				resetConnectionState();
				handledMessageInfo.restartRequired = true;
			}

		}
		catch (Exception ex)
		{
			edsListener.log("HandleDisconnectThreadFunction has stopped execution; Reason: " + ex.getMessage(), LogType.ErrorLog);
			receivePacketHandler.stopped = true;
			edsListener.removeConnection(receivePacketHandler);
		}

		return handledMessageInfo;
	}

	/**
	 * Marks the handler disconnected and stops its packet sender.
	 */
	private void resetConnectionState()
	{
		receivePacketHandler.setConnected(false);
		receivePacketHandler.packetSender.stop();
	}


	/**
	 * Answers a discovery by rewriting the received packet in place: chunk 0's payload becomes the
	 * listener's address response, and its length and the packet CRC are updated. The packet is
	 * then sent only to the source endpoint. Exceptions are logged without stopping the handler.
	 */
	private void handleDiscoveryPacket(RefObject<Endpoint> endpointRef, RefObject<DataPacket> udpPacket)
	{
		try
		{
			edsListener.log("Discovery message received", LogType.TraceLog);

			String strResponse;
			Chunk chunk = udpPacket.argValue.chunks[0];

			String payload = Codecs.stringCodec.decode(chunk.getPayload());
			// The payload must hold a capture time in yyyy-MM-dd HH:mm:ss, and only a time later
			// than the last one resets the queues. Example: after 10:00:05, a message stamped
			// 10:00:05 compares equal and leaves the queues alone, while 10:00:06 clears them.
			Date captureTime = Date.ParseExact(payload, "yyyy-MM-dd HH:mm:ss", "");
			if (lastDiscoveryTime.compareTo(captureTime) < 0)
			{
				lastDiscoveryTime = captureTime;
				receivePacketHandler.getSessionState().releaseQueues();
				if (receivePacketHandler.messageSender != null)
					receivePacketHandler.messageSender.clearQueues();
			}


			strResponse = edsListener.getAddressResponse();

			// A null or empty address response means nothing is sent.
			if (!(DotNetToJavaStringHelper.isNullOrEmpty(strResponse)))
			{

				byte[] response = strResponse.getBytes(StandardCharsets.UTF_8);

				// chunkLength is set first because the new payload buffer is sized from it, so the
				// copy below fills exactly the response bytes.
				udpPacket.argValue.chunks[0].chunkLength = (short)response.length;
				udpPacket.argValue.chunks[0].setPayload(new byte[udpPacket.argValue.chunks[0].chunkLength]);
				System.arraycopy(response, 0, udpPacket.argValue.chunks[0].getPayload(), 0, udpPacket.argValue.chunks[0].getPayload().length);

				// The CRC is recomputed after the payload change and before toBytesWithCrc
				// serializes the packet.
				udpPacket.argValue.updateCrc();

				byte[] responsePacket = udpPacket.argValue.toBytesWithCrc();


				int iSent = 0;

				if (responsePacket != null && responsePacket.length > 0)
				{
					iSent = edsListener.sendResponse(responsePacket, endpointRef.argValue);// only send to source.

				}

				// sendResponse returning zero or less is logged as not sent.
				if (iSent > 0)
				{
					edsListener.log("Discovery response UDP message sent: " + strResponse, LogType.TraceLog);
				}
				else
				{
					edsListener.log("Discovery response UDP message not sent", LogType.TraceLog);
				}


				response = null;
				responsePacket = null;
			}
			else
			{
				edsListener.log("Invalid discovery response message", LogType.TraceLog);
			}
		}
		catch (Exception ex)
		{
			edsListener.log("Exception while handling Discovery packet; Reason: " + ex.getMessage(), LogType.ErrorLog);
		}
	}

	/**
	 * Uses the same capture-time check as handleDiscoveryPacket, but sends the received packet
	 * back to its source unchanged, so the CRC is not recomputed. Exceptions are only logged.
	 */
	private void handleDtlsDiscoveryPacket(RefObject<Endpoint> endpointRef, RefObject<DataPacket> udpPacket)
	{
		try
		{

			edsListener.log("DTLS Discovery message received from " + endpointRef.argValue.ip.toString(), LogType.TraceLog);
			Chunk chunk = udpPacket.argValue.chunks[0];

			String payload = Codecs.stringCodec.decode(chunk.getPayload());
			Date captureTime = Date.ParseExact(payload, "yyyy-MM-dd HH:mm:ss", "");
			if (lastDiscoveryTime.compareTo(captureTime) < 0)
			{
				lastDiscoveryTime = captureTime;
				receivePacketHandler.getSessionState().releaseQueues();
				if (receivePacketHandler.messageSender != null)
				{
					receivePacketHandler.messageSender.clearQueues();
				}
			}

			byte[] responsePacket = udpPacket.argValue.toBytesWithCrc();

			int iSent = 0;

			if (responsePacket != null && responsePacket.length > 0)
			{

				iSent = edsListener.sendResponse(responsePacket, endpointRef.argValue);// only send to source.

			}

			if (iSent > 0)
			{
				edsListener.log("DTLS Discovery response UDP message sent to " + endpointRef.argValue.ip.toString(), LogType.TraceLog);
			}
			else
			{
				// A failed send is logged at error level here, unlike the trace-level log in
				// handleDiscoveryPacket.
				edsListener.log("DTLS Discovery response UDP message not sent", LogType.ErrorLog);
			}

		}
		catch (Exception ex)
		{
			edsListener.log("Exception while handling DTLS Discovery packet; Reason: " + ex.getMessage(), LogType.ErrorLog);
		}
	}
}
