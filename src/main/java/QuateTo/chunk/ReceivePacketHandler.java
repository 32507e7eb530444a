/*
 * Manages the receive side of one device. It owns the session's receiving chunk queues, a
 * MessageHandler that parses messages, and a ChunkQueueManager that queues replies. launchThreads
 * adds a PacketSender plus receive and send threads. The handleX methods pass a chosen chunk queue
 * and a message type byte to handleReceivedMessage. That method first sends any pending response
 * packet, then takes the message's chunks, decrypts or decodes them, parses the result, and queues
 * either a CRC error or a response. Failures set stopped and remove the handler from the listener.
 * stopProcessing, handleDiscovery and close wind it down. packetSender stays null until
 * launchThreads runs.
 */
package QuateTo.chunk;

import GARDETEC.Core.Date;
import GARDETEC.Core.GC;

import QuateTo.AesCrypto;
import QuateTo.Common.TPLUtility;
import QuateTo.CryptographicException;
import QuateTo.Codecs;
import QuateTo.ErrorState;
import QuateTo.ExecutorRegistry;
import QuateTo.MessageHandler;
import QuateTo.ResetEvent;
import QuateTo.Log.ErrorCode;
import QuateTo.Log.ILog;
import QuateTo.Log.LogType;
import QuateTo.Log.TempusLogger;

import java.io.Closeable;
import java.io.IOException;
import java.util.LinkedList;

import tangible.DotNetToJavaStringHelper;

/** 
 Handles incoming packets of one device and dispatches the received messages to the matching handlers.
*/
public class ReceivePacketHandler implements Closeable
{
	/**
	 * This queue is guarded by locking on the queue itself. enqueuePacket sets packetSignal inside
	 * the same lock.
	 */
	public LinkedList<QueuedPacket> packetQueue = new LinkedList<QueuedPacket>();
	private ReceivingChunkQueues sessionState = null;
	public EndpointData device;
	/**
	 * This flag is public and is set both here and by the export tasks when they fail.
	 */
	public volatile boolean stopped;
	private volatile boolean connected;

	/** 
	 Receiving Monitoring Chunk messages.
	*/
	public final ReceivingChunkQueues getSessionState()
	{
		return sessionState;
	}
	/** 
	 Returns TempusDevice.
	*/
	public final EndpointData getDevice()
	{
		return device;
	}
	/** 
	 Returns Stopped status of receiving data on ReceivePacketHandler.
	*/
	public final boolean isStopped()
	{
		return stopped;
	}
	/** 
	 Returns connected status.
	 
	 [value] if Client is connected to EDS or not.
	*/
	public final boolean isConnected()
	{
		return connected;
	}
	public final void setConnected(boolean value)
	{
		connected = value;
	}


	/**
	 * packetSignal is set on every enqueue, and by stopProcessing and dispose, to wake any thread
	 * waiting on it.
	 */
	public ResetEvent packetSignal = new ResetEvent(false);
	public ResetEvent receivedDataQueue = new ResetEvent(false);

	private ILog logger = TempusLogger.GetInstance().GetLogger();

	public static int instanceCounter = 1;

	/**
	 * handleDiscovery uses this one budget for both thread waits, measured from a single start
	 * time.
	 */
	private static final long waitTimeoutMillis = 1000;

	/** 
	 Returns TempusDevice.
	*/
	public final EndpointData getDeviceInfo()
	{
		return device;
	}
	public final void setDevice(EndpointData value)
	{
		device = value;
	}
	/** 
	  Returns the packetSender
	*/
	public PacketSender packetSender;
	public final PacketSender getPacketSender()
	{
		return packetSender;
	}

	private MessageHandler messageParser = null;

	public final MessageHandler getMessageParser()
	{
		return messageParser;
	}

	public ChunkQueueManager messageSender = null;
	private UdpListener listener;

	/** 
	  Thread for receiving message.
	*/
	private ReceivePacketHandlerThread workerThreads = null;
	/** 
	 Thread for sending message.
	*/
	private SendingThread monitorThreads = null;

	/**
	 * This does nothing after dispose, because dispose clears messageParser.
	 */
	public final void reportStatus(int monitoringStatus)
	{
		if (messageParser != null)
		{
			messageParser.setMonitoringStatus(monitoringStatus);
		}
	}
	/**
	 Constructor.
	 
	 */
	public ReceivePacketHandler(UdpListener edsListener)
	{
		// The session queues, parser and sender are all built with this instance. The handler
		// starts not stopped and not connected.
		listener = edsListener;
		sessionState = new ReceivingChunkQueues(edsListener,this);
		messageParser =  new MessageHandler(listener,this);
		messageSender = new ChunkQueueManager(edsListener,this);
		this.stopped = false;
		setConnected(false);
	}
	/**
	 Enqueue UDP packet based on destination tempus device ID.
	 
	*/
	public final void enqueuePacket(QueuedPacket udpPacket)
	{
		try
		{
			synchronized (packetQueue)
			{
				packetQueue.offer(udpPacket);
				packetSignal.set();
			}
		}
		catch (Exception ex)
		{
			// The exception is only logged, so a packet that failed to enqueue is lost.
			listener.log("Exception while adding UDP packet into packet queue; Reason: " + ex.getMessage(), LogType.ErrorLog);
		}
	}
	/**
	 Handle authentication (connection start) message.
	 
	*/
	public final ReceivedMessageInfo handleAuthenticationMessage(int ExpectedMsgSeqNum, int MessageStartPos, short NumOfChunks)
	{
		listener.logWithOptionalClient(" Handling authentication service message", LogType.DebugLog, false);
		// Type 4 is used with the connection start queue.
		ReceivedMessageInfo handledMessageInfo = handleReceivedMessage(sessionState.getConnectionStartQueue(), ExpectedMsgSeqNum, (byte) 4, MessageStartPos, NumOfChunks);
		//If successful and restart is requested then reset the message.
		if (handledMessageInfo != null && handledMessageInfo.restartRequired)
		{
			// This resets every receiving queue except the connection start queue, and also clears
			// the patient data end chunks that were waiting to be sent.
			sessionState.resetExceptConnectStart(ExpectedMsgSeqNum, MessageStartPos, NumOfChunks);
			if (messageSender != null)
			{
				messageSender.clearPatientDataEndChunks();
			}
		}
		return handledMessageInfo;
	}
	/**
	 Message Handler All message type.
	 
	*/
	public final ReceivedMessageInfo handleReceivedMessage(ChunkQueue receivingChunkQueue, int ExpectedMsgSeqNum, byte messageType, int MessageStartPos, short NumOfChunks)
	{
		ReceivedMessageInfo handledMessageInfo = null;
		try
		{

			listener.log("HandleReceivedMessage has started execution", LogType.TraceLog);
			// A pending response packet is sent before the message is taken from its queue.
			sendResponsePacket();
			byte[] bytEDSEncryptedMessage = receivingChunkQueue.getMessage(MessageStartPos, NumOfChunks);
			// The same start position and chunk count are used for both reading the message and
			// trimming the queue, so this message's entries are removed right after being read.
			receivingChunkQueue.trimMessageInfos(MessageStartPos, NumOfChunks);
			listener.log("Handling received message of length " + bytEDSEncryptedMessage.length, LogType.TraceLog);
			String sEDSJSONMessage = "";
			//Get message from payload.
			if (listener.config.EnableEncryption)
			{
				// A new AesCrypto is created for each message. A CryptographicException from it is
				// handled by the first catch below.
				AesCrypto objCrypto = new AesCrypto();
				sEDSJSONMessage = objCrypto.decrypt(bytEDSEncryptedMessage);
				if (!DotNetToJavaStringHelper.isNullOrEmpty(sEDSJSONMessage))
				{
					listener.log("Decrypting...Done", LogType.TraceLog);
				}
				else
				{
					listener.log("Decrypting...FAILED", LogType.TraceLog);
				}
				objCrypto = null;
			}
			else
			{
				sEDSJSONMessage =  TPLUtility.EDSDecode(bytEDSEncryptedMessage);
			}
			listener.log("Processing received message...", LogType.TraceLog);
			String sResponse = "";
			String sResponseMessageType = "";
			//Parse message.
			handledMessageInfo = messageParser.handleMessage(sEDSJSONMessage);
			sResponse = handledMessageInfo.response;
			sResponseMessageType = handledMessageInfo.messageType;
			listener.logWithOptionalClient("Message received: " + sResponseMessageType + " Response message: " + sResponse, LogType.TraceLog, false);

			// sendDefaultResponse takes precedence: only the CRC error goes to the device, and no
			// response text is queued.
			if (handledMessageInfo.sendDefaultResponse) //in case of CRC error
			{
				//Send cRCError
				messageSender.sendCrcError(device);
			}
			else if (!DotNetToJavaStringHelper.isNullOrEmpty(sResponse))
			{
				//Send response json on respective message sender.
				messageSender.setChunkQueue(messageType,sResponse, ExpectedMsgSeqNum);
			}
			sEDSJSONMessage = null;
			bytEDSEncryptedMessage = null;
		}
		catch (CryptographicException ex)
		{
			// Only the decryption path reports INVALID_ENCRYPTION. Both catch blocks stop the
			// handler and remove it from the listener.
			messageParser.reportTransferError(ErrorCode.INVALID_ENCRYPTION);
			listener.notifyErrorState(ErrorState.UnhandledSystemException);
			listener.log("HandleReceivedMessage has stopped CryptographicException execution; Reason: " + ex.getMessage(), LogType.ErrorLog);

			this.stopped = true;
			listener.removeConnection(this);
		}
		catch (Exception ex)
		{
			listener.notifyErrorState(ErrorState.UnhandledSystemException);
			listener.log("HandleReceivedMessage has stopped CryptographicExceptionexecution; Reason: " + ex.getMessage(), LogType.ErrorLog);

			this.stopped = true;
			listener.removeConnection(this);
		}
		listener.log("HandleReceivedMessage has stopped execution", LogType.TraceLog);
		// The result is null when an exception occurred, which is why callers check for null
		// before using it.
		return handledMessageInfo;
	}
	/**
	 Handle live data patient message.
	 
	*/
	public final ReceivedMessageInfo handlePatientData(int ExpectedMsgSeqNum, int MessageStartPos, short NumOfChunks)
	{
		listener.logWithOptionalClient("Handling the patient data.", LogType.DebugLog, false);
		// Like the following handlers, this passes a fixed type byte with the queue for that kind
		// of message: here 13, then 8, 15, 9 and 16.
		ReceivedMessageInfo handledMessageInfo = handleReceivedMessage(sessionState.getPatientDataQueue(), ExpectedMsgSeqNum, (byte) 13, MessageStartPos, NumOfChunks);
		return handledMessageInfo;
	}
	/**
	 Handle real time vitals message.
	 
	*/
	public final ReceivedMessageInfo handleRealTimeVitals(int ExpectedMsgSeqNum, int MessageStartPos, short NumOfChunks)
	{
		listener.logWithOptionalClient("Handling the real time vitals.", LogType.DebugLog, false);
		ReceivedMessageInfo handledMessageInfo = handleReceivedMessage(sessionState.getRealTimeVitalsQueue(), ExpectedMsgSeqNum, (byte) 8, MessageStartPos, NumOfChunks);
		return handledMessageInfo;
	}
	/**
	 Handle waveform spec message.
	 
	*/
	public final ReceivedMessageInfo handleWaveformSpec(int ExpectedMsgSeqNum, int MessageStartPos, short NumOfChunks)
	{
		listener.logWithOptionalClient("Handling the real time waveform display spec.", LogType.DebugLog, false);
		ReceivedMessageInfo handledMessageInfo = handleReceivedMessage(sessionState.getRealTimeWaveformDisplayQueue(), ExpectedMsgSeqNum, (byte) 15, MessageStartPos, NumOfChunks);
		return handledMessageInfo;
	}
	/**
	 Handle real time waveform message.
	 
	*/
	public final ReceivedMessageInfo handleRealTimeWaveform(int ExpectedMsgSeqNum, int MessageStartPos, short NumOfChunks)
	{
		listener.logWithOptionalClient("Handling the real time waveform.", LogType.DebugLog, false);
		ReceivedMessageInfo handledMessageInfo = handleReceivedMessage(sessionState.getRealTimeWaveformQueue(), ExpectedMsgSeqNum, (byte) 9, MessageStartPos, NumOfChunks);
		return handledMessageInfo;
	}
	/**
	 Handle event message.
	 
	*/
	public final ReceivedMessageInfo handleEvents(int ExpectedMsgSeqNum, int MessageStartPos, short NumOfChunks)
	{
		listener.logWithOptionalClient("Handling the events.", LogType.DebugLog, false);
		ReceivedMessageInfo handledMessageInfo = handleReceivedMessage(sessionState.getRealTimeEventsQueue(), ExpectedMsgSeqNum, (byte) 16, MessageStartPos, NumOfChunks);
		return handledMessageInfo;
	}
	/**
	 Handle patient data export.
	 
	*/
	public final ReceivedMessageInfo handlePatientDataExport(int ExpectedMsgSeqNum, int MessageStartPos, short NumOfChunks)
	{
		ReceivedMessageInfo handledMessageInfo = null;
		try
		{
			listener.log("Start handling the patient data.", LogType.TraceLog);
			// Type 11 is used with the patient data start queue. handleReceivedMessage catches its
			// own errors, so this catch covers the reset steps below.
			handledMessageInfo = handleReceivedMessage(sessionState.getPatientDataStartQueue(), ExpectedMsgSeqNum, (byte) 11, MessageStartPos, NumOfChunks);
			if (handledMessageInfo != null && handledMessageInfo.restartRequired)
			{
				// This resets the receiving queues for this message and clears the patient data
				// end queue.
				sessionState.resetForMessage(ExpectedMsgSeqNum, MessageStartPos, NumOfChunks);
				if (messageSender != null)
				{
					messageSender.clearPatientDataEndQueue();
				}
			}
		}
		catch (Exception ex)
		{
			listener.notifyErrorState(ErrorState.UnhandledSystemException);
			listener.log("HandleDataExportServiceThreadFunction has stopped execution; Reason: " + ex.getMessage(), LogType.ErrorLog);
			this.stopped = true;
			listener.removeConnection(this);
		}
		return handledMessageInfo;
	}

	/**
	 Launch threads.
	 
	*/
	public final void launchThreads()
	{
		try
		{
			// packetSender is built first because the receive thread needs it. Both executors are
			// then registered under the device.
			this.packetSender = new PacketSender(listener,sessionState, device, messageSender);
			workerThreads = new ReceivePacketHandlerThread(listener,this, packetSender, messageParser);
			Object executorService1 = workerThreads.start();
			monitorThreads = new SendingThread(listener,this, messageSender);
			Object executorService2 = monitorThreads.start();
			ExecutorRegistry.register(device, executorService1, executorService2);
		}
		catch (Exception ex)
		{
			// The exception is only logged, so some thread fields may stay unset.
			listener.log("Exception while launching threads; Reason: " + ex.getMessage(), LogType.ErrorLog);
		}
	}
	/**
	 Handle discovery request.
	 
	*/
	public final void handleDiscovery(DataPacket udpPacket)
	{
		listener.log("HandleDiscovery started", LogType.TraceLog);
		// Nothing happens until a connection start has been parsed.
		if (messageParser != null && messageParser.connectionStart != null)
		{
			 Chunk chunk = udpPacket.chunks[0];
			String payload = Codecs.stringCodec.decode(chunk.getPayload());
			// The first chunk's payload is read as a timestamp in the form yyyy-MM-dd HH:mm:ss.
			Date captureTime = Date.ParseExact(payload, "yyyy-MM-dd HH:mm:ss", "");

			// Only a strictly later capture time tears the session down. For example, a discovery
			// stamped 5 s after the last connection start update stops the threads, while one with
			// the same stamp is ignored.
			if (captureTime.compareTo(messageParser.connectionStart.lastUpdate)>0)
			{
				listener.log("Need to Stop Tempus specific Threads", LogType.TraceLog);
				this.stopped = true;
				if (getSessionState() != null)
				{
					getSessionState().releaseQueues();
				}
				if (messageSender != null)
				{
					messageSender.clearQueues();
				}
				stopProcessing();
				
				// Both loops measure from startTick, so together they wait about 1 s at most. If
				// the first loop uses up the budget, the second breaks after one 1 ms sleep.
				long startTick = System.currentTimeMillis();
				while (!workerThreads.isStopped())
				{
					GARDETEC.Core.Thread.sleepNoException(1);
					if (System.currentTimeMillis() - startTick > waitTimeoutMillis)
					{
						break;
					}
				}

				while (!monitorThreads.isStopped())
				{
					GARDETEC.Core.Thread.sleepNoException(1);
					if (System.currentTimeMillis() - startTick > waitTimeoutMillis)
					{
						break;
					}
				}
			}
			chunk = null;
			payload = null;
			udpPacket = null;
		}
	}
	/**
	 Check ReceivePacketHandler is ready or not READY is set when ACK is received for CONNECTION_START CONNECTED is set when CONNECTION_START request is actually received from EDS client.
	 
	*/
	public final boolean isReady()
	{
		// packetSender becomes running in sendResponsePacket once a response packet flagged ready
		// has been sent.
		if (isConnected() && packetSender.isRunning())
		{
			return true;
		}
		return false;
	}
	/**
	 Is same connection request.
	 
	*/	
	private boolean isSameConnectionRequest(Chunk chunk)
	{
		boolean sameConnectionRequest = false;
		// This asks the connection start queue whether it already holds this chunk.
		sameConnectionRequest = sessionState.getConnectionStartQueue().containsChunk(chunk);
		return sameConnectionRequest;
	}
	/**
	 Clear patient data and reset the message parser.
	*/
	public final void shutdown()
	{
		//Clearing patient data queue.
		getSessionState().clearPatientData();
		if (messageSender != null)
		{
			messageSender.clearPatientDataEndQueue();
		}
		// The parser is reset after both patient data queues are cleared.
		getMessageParser().reset();
	}
	/**
	 Send pending response packet.
	 <reurn>Returns true if the package was sent, false if not.</reurn>
	*/
	public final boolean sendResponsePacket()
	{
		boolean bSent = false;
		//create response packet
		ResponsePacketInfo responsePacketInfo = sessionState.createResponsePacket(device);
		if (responsePacketInfo != null)
		{
			// A send counts as done only when sendPacket returns more than zero. A null response
			// packet means nothing is sent and the method returns false.
			int iSent = PacketSender.sendPacket(responsePacketInfo.packet, listener.udpSocket, device.endpoint);
			if (iSent > 0)
			{
				bSent = true;
				if (responsePacketInfo.ready)
				{
					packetSender.setRunning(true); //Setting Ready.
				}
			}
			else
			{
				bSent = false;
			}
		}
		responsePacketInfo = null;
		return bSent;
	}

	/** 
	 Call to stop ReceivePacketHandler threads.
	*/
	public final void stopProcessing()
	{
		// The flag is set before the signals, so threads woken by the signals see stopped. A
		// disconnect is then sent through the parser.
		this.stopped = true;
		packetSignal.set();
		receivedDataQueue.set();
		messageParser.sendDisconnect();
	}
	/** 
	 IDisposable Support.
	  [value]] detect redundant calls.
	*/
	private boolean disposed = false; // To detect redundant calls

	/** 
	 Dispose resources.
	*/
	@Override
	public final void close() throws IOException
	{
		dispose(true);
		GC.SuppressFinalize(this);
	}
	/** 
	 Dispose resources.
 
	 @param disposing 
	*/
	protected void dispose(boolean disposing)
	{
		// Repeated calls return here.
		if (this.disposed)
		{
			return;
		}

		if (disposing)
		{
			// When disposing is true, the signals are set first to wake any waiting threads before
			// they are dropped.
			packetSignal.set();
			packetSignal = null;
			receivedDataQueue.set();
			receivedDataQueue = null;
			messageParser = null;
		}

		// When disposing is false, the signals and parser are dropped without waking anyone.
		packetSignal = null;
		receivedDataQueue = null;
		messageParser = null;


		this.disposed = true;
	}
}
