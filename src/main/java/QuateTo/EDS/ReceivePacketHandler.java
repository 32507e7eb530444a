/*
 * Holds the state for one remote peer: its TempusInfo, its chunk queues, and its acknowledgement
 * and message handlers. Each typed Handle* method funnels into HandleReceivedMessage. That method
 * first sends any pending response packet, then pulls the reassembled message from its chunk
 * queue, decrypts or decodes it, and hands it to MessageEventListener. It then queues either a
 * CRC-error acknowledgement or the chunked response. LaunchThreads must be called after
 * construction to start the receive and sending threads. StopThreads and Dispose set both events
 * to release waiters. A handling failure sets stopThread and asks the listener to remove this
 * instance.
 */
package QuateTo.EDS;

import GARDETEC.Core.Date;
import GARDETEC.Core.GC;

import QuateTo.AutoResetEvent;
import QuateTo.Common.TPLUtility;
import QuateTo.Encoding;
import QuateTo.EncryptDecrypt;
import QuateTo.Log.ILog;
import QuateTo.Log.LogType;
import QuateTo.Log.TempusLogger;
import QuateTo.Log.TransferError;
import QuateTo.MessageEventListener;

import java.io.Closeable;
import java.io.IOException;
import java.util.LinkedList;

import tangible.DotNetToJavaStringHelper;

public class ReceivePacketHandler implements Closeable
{
	/**
	 * AddPacketIntoQueue offers to this list under the list's own monitor and sets receiveEvent
	 * while still holding it.
	 */
	public LinkedList<PacketInfo> packetQueue = new LinkedList<PacketInfo>();
	private ReceivingChunkQueues recvchunkqueues = null;

	public final ReceivingChunkQueues getRecvchunkqueues() {
		return recvchunkqueues;
	}

	public TempusInfo objTempusInfo = new TempusInfo();

	
	/**
	 * Set by handling failures and by HandleDiscovery; volatile so that other threads see the
	 * change without locking.
	 */
	public volatile boolean stopThread;

	
	/**
	 * Only one half of the disconnect check; IsDisconnectCompletelyProcessed also needs the
	 * response handler to report that the disconnect response was sent.
	 */
	private volatile boolean disconnectProcessed;

	public final TempusInfo GetTempusInfo()
	{
		return objTempusInfo;
	}

	///<value> value indicating whether stopThread variable is set or not </value>
	public final boolean getStopThread()
	{
		return stopThread;
	}

	
	public final boolean getDisconnectProcessed() {
		return disconnectProcessed;
	}

	public final void setDisconnectProcessed(boolean value) {
		disconnectProcessed = value;
	}

	public AutoResetEvent receiveEvent = new AutoResetEvent(false);
	public AutoResetEvent sendEvent = new AutoResetEvent(false);
	private ILog log = TempusLogger.GetInstance().GetLogger();

	public static int threadCrashUnitTesting =1;

	/**
	 * Milliseconds; HandleDiscovery measures both of its wait loops against this one budget.
	 */
	private static final long MaxTempusStoppingTimeout = 1000;

	private EDSListener mEDSListener =null;

	
	/**
	 * Created only in LaunchThreads, so it is null before that call.
	 */
	public ResponseDataHandler responseDataHandler = null;

	public final TempusInfo gettempusInfo()
	{
		return objTempusInfo;
	}

	public final void settempusInfo(TempusInfo value)
	{
		objTempusInfo = value.clone();
	}

	public final ResponseDataHandler GetResponseDataHandler()
	{
		return responseDataHandler;
	}

	private MessageEventListener messageEventListener = null;
	public final MessageEventListener GetMessageEventListener() { return messageEventListener; }

	public AcknowledgementMessageHandler ackMsgHandler = null;
	private ReceivePacketHandlerThread receivePacketHandlerThread = null;
	private SendingThread sendingThread = null;

	/**
	 * Each helper receives this instance and the listener; no threads are started here.
	 */
	public ReceivePacketHandler(EDSListener objEDSListener)
	{
		mEDSListener = objEDSListener;
		recvchunkqueues = new ReceivingChunkQueues(objEDSListener, this);
		messageEventListener = new MessageEventListener(mEDSListener, this);
		ackMsgHandler = new AcknowledgementMessageHandler(objEDSListener, this);
		stopThread = false;
		setDisconnectProcessed(false);
	}

	public final void ConfigureStreaming(int monitoringStatus)
	{
		if (messageEventListener != null)
			messageEventListener.ConfigureStreaming(monitoringStatus);
	}

	public final void AddPacketIntoQueue(PacketInfo udpPacket)
	{
		try
		{
			synchronized (packetQueue)
			{
				packetQueue.offer(udpPacket);
				receiveEvent.Set();
			}
		}
		catch (Exception ex)
		{
			mEDSListener.UpdateHostApp("Exception while adding UDP packet into packet queue; Reason: " + ex.getMessage(), LogType.ErrorLog);
		}
	}

	/**
	 * The message type byte 4 is passed through only to the acknowledgement chunking. Once the
	 * message is handled, every chunk queue except the latest connection message's chunks is
	 * reset. Acknowledgement queues other than connection acks are cleared, so the new connection
	 * does not inherit earlier state.
	 */
	public final HandledMessageInfo HandleAuthenticationService(int ExpectedMsgSeqNum, int MessageStartPos, short NumOfChunks)
	{
		mEDSListener.UpdateHostApp(" Handling authentication service message", LogType.DebugLog, false);
		HandledMessageInfo handledMessageInfo = HandleReceivedMessage(recvchunkqueues.getAuthenticationServiceChunkQueue(), ExpectedMsgSeqNum,
			(byte)4, MessageStartPos, NumOfChunks);

		if (handledMessageInfo != null && handledMessageInfo.Handled)
		{
			recvchunkqueues.ResetExceptLatestConnection(ExpectedMsgSeqNum, MessageStartPos, NumOfChunks);

			if (ackMsgHandler != null)
				ackMsgHandler.ClearQueuesExceptConnectionAck();
		}
		return handledMessageInfo;
	}

	/**
	 * The result is null when an exception is thrown before MessageEventListener returns; every
	 * caller checks for null before reading Handled.
	 */
	public final HandledMessageInfo HandleReceivedMessage(ReceivingChunkQueue receivingChunkQueue, int ExpectedMsgSeqNum, byte messageType, int MessageStartPos, short NumOfChunks)
	{
		HandledMessageInfo handledMessageInfo = null;
		try
		{
			mEDSListener.UpdateHostApp("HandleReceivedMessage has started execution", LogType.WarnLog);
			// Any pending response packet goes out before the new message is processed; the
			// returned sent flag is ignored here.
			SendResponseDataMessage();
			byte[] bytEDSEncryptedMessage = receivingChunkQueue.GetMessage(MessageStartPos, NumOfChunks);

			mEDSListener.UpdateHostApp("Handling received message of length " + bytEDSEncryptedMessage.length, LogType.WarnLog);

			String sEDSJSONMessage = "";
			// The configured encryption flag selects Decrypt or EDSDecode. A failed decrypt is
			// only logged, and its result is still passed on to HandleMessage.
			if (mEDSListener.mFileConfig.EnableEncryption)
			{
				EncryptDecrypt objCrypto = new EncryptDecrypt();
				sEDSJSONMessage = objCrypto.Decrypt(bytEDSEncryptedMessage);
				if (!DotNetToJavaStringHelper.isNullOrEmpty(sEDSJSONMessage))
					mEDSListener.UpdateHostApp("Decrypting...Done", LogType.TraceLog);
				else
					mEDSListener.UpdateHostApp("Decrypting...FAILED", LogType.TraceLog);
			}
			else
				sEDSJSONMessage = TPLUtility.EDSDecode(bytEDSEncryptedMessage);

			mEDSListener.UpdateHostApp("Processing received message...", LogType.TraceLog);
			String sResponse = "";
			String sResponseMessageType = "";

			 handledMessageInfo = messageEventListener.HandleMessage(sEDSJSONMessage, TransferError.NoError);
			sResponse = handledMessageInfo.ResponseMessage;
			sResponseMessageType = handledMessageInfo.MessageType;

			mEDSListener.UpdateHostApp("Message received: " + sResponseMessageType + " Response message: " + sResponse, LogType.WarnLog);

			// A CRC error takes priority: only the CRC-error acknowledgement is queued and the
			// response text is dropped. An empty or null response queues nothing.
			if (handledMessageInfo.CRCError) {
				ackMsgHandler.SendMessageCRCError(objTempusInfo.clone());
			}
			else if (!DotNetToJavaStringHelper.isNullOrEmpty(sResponse))
			{
				ackMsgHandler.SplitMessageToChunkElements(messageType, sResponse, ExpectedMsgSeqNum);
			}

		}
		catch (Exception ex)
		{
			mEDSListener.UpdateHostApp("HandleReceivedMessage has stopped execution; Reason: " + ex.getMessage(), LogType.ErrorLog);
			// Any failure ends this connection's handling and removes the instance from the
			// listener.
			stopThread=true;
			mEDSListener.RemoveTempusHandlerInstance(this);
		}
		mEDSListener.UpdateHostApp("HandleReceivedMessage has stopped execution", LogType.TraceLog);
		return handledMessageInfo;
	}

	/**
	 * Unlike the start and authentication handlers, no queues are reset after this message type.
	 */
	public final HandledMessageInfo HandlePatientData(int ExpectedMsgSeqNum, int MessageStartPos, short NumOfChunks)
	{
		mEDSListener.UpdateHostApp("Handling the patient data.", LogType.DebugLog, false);
		HandledMessageInfo handledMessageInfo = HandleReceivedMessage(recvchunkqueues.getPatientDataChunkQueue(),
			ExpectedMsgSeqNum, (byte)13, MessageStartPos, NumOfChunks);

		return handledMessageInfo;
	}

	public final HandledMessageInfo HandleRealTimeVitals(int ExpectedMsgSeqNum, int MessageStartPos, short NumOfChunks)
	{
		mEDSListener.UpdateHostApp("Handling the real time vitals.", LogType.DebugLog, false);
		HandledMessageInfo handledMessageInfo = HandleReceivedMessage(recvchunkqueues.getRealTimeVitalsChunkQueue(),
			ExpectedMsgSeqNum, (byte)8, MessageStartPos, NumOfChunks);
		return handledMessageInfo;
	}

	public final HandledMessageInfo HandlePatientDataStart(int ExpectedMsgSeqNum, int MessageStartPos, short NumOfChunks)
	{
		HandledMessageInfo handledMessageInfo = null;
		try
		{
			mEDSListener.UpdateHostApp("Start handling the patient data.", LogType.TraceLog);
			handledMessageInfo = HandleReceivedMessage(recvchunkqueues.getPatientDataStartChunkQueue(),
				ExpectedMsgSeqNum, (byte)11, MessageStartPos, NumOfChunks);

			// A handled start message resets the patient-data queues except the chunks of this
			// latest start, and it clears the queued patient-data-end acknowledgements.
			if (handledMessageInfo != null && handledMessageInfo.Handled)
			{
				recvchunkqueues.ResetPatientDataExceptLatestPatientDataStart(ExpectedMsgSeqNum, MessageStartPos, NumOfChunks);

				if (ackMsgHandler != null)
					ackMsgHandler.ClearPatientDataEndQueues();
			}
		}
		catch (Exception ex)
		{
			mEDSListener.UpdateHostApp("HandleDataExportServiceThreadFunction has stopped execution; Reason: " + ex.getMessage(), LogType.ErrorLog);
			stopThread=true;
			mEDSListener.RemoveTempusHandlerInstance(this);
		}
		return handledMessageInfo;
	}

	public final void LaunchThreads()
	{
		try
		{
			// The response handler has to exist before the receive thread, which takes it as an
			// argument. It gets objTempusInfo.clone() as of this call.
			responseDataHandler = new ResponseDataHandler(mEDSListener, recvchunkqueues, objTempusInfo.clone(), ackMsgHandler);

			//Start ReceivePacketHandler Thread
			receivePacketHandlerThread = new ReceivePacketHandlerThread(mEDSListener, this, responseDataHandler, messageEventListener);
			receivePacketHandlerThread.process();

			sendingThread = new SendingThread(mEDSListener, this, ackMsgHandler);
			sendingThread.process();
		}
		catch (Exception ex)
		{
			mEDSListener.UpdateHostApp("Exception while launching threads; Reason: " + ex.getMessage(), LogType.ErrorLog);
		}
	}

	public final void HandleDiscovery(UDPPacket udpPacket)
	{
		mEDSListener.UpdateHostApp("HandleDiscovery started", LogType.TraceLog);
		if (messageEventListener != null && messageEventListener.mConnectionStartMsg != null)
		{
			// The first chunk's payload is read as UTF-8 and parsed as a "yyyy-MM-dd HH:mm:ss"
			// timestamp.
			Chunk chunk = udpPacket.Chunks[0];
			String payload = Encoding.UTF8.GetString(chunk.getPayload());
			Date captureTime = Date.ParseExact(payload, "yyyy-MM-dd HH:mm:ss", "");

			
			// Only a discovery newer than this connection's start tears it down. For example, a
			// connection started at 10:00:00 and a discovery at 10:00:05 stops the threads, while
			// an equal or earlier time does nothing.
			if (captureTime.compareTo(messageEventListener.mConnectionStartMsg.connectionTime)>0)
			{
				mEDSListener.UpdateHostApp("Need to Stop Tempus specific Threads", LogType.TraceLog);
				
				stopThread = true;
				if (getRecvchunkqueues() != null)
					getRecvchunkqueues().Reset();
				if (ackMsgHandler != null)
					ackMsgHandler.ClearQueues();

				this.StopThreads();

				// Both loops are timed from this single start tick, so the combined wait is about
				// 1000 ms. After the timeout the method returns without confirmation that either
				// thread stopped.
				long startTick = System.currentTimeMillis();
				while (!receivePacketHandlerThread.getStopped())
				{
					GARDETEC.Core.Thread.sleepNoException(1L);
					if ( (System.currentTimeMillis()-startTick) > MaxTempusStoppingTimeout)
						break;
				}

				while (!sendingThread.getStopped())
				{
					GARDETEC.Core.Thread.sleepNoException(1L);
					if ((System.currentTimeMillis() - startTick) > MaxTempusStoppingTimeout)
						break;
				}
			}
		}
	}

	/**
	 * True only when both flags hold: this handler marked the disconnect processed, and the
	 * response handler reports the disconnect response sent.
	 */
	public final boolean IsDisconnectCompletelyProcessed()
	{
		if (this.getDisconnectProcessed() && responseDataHandler.getDisconnectResponseSent())
			return true;
		else
			return false;
	}
	private boolean IsSameConnectionRequest(Chunk chunk)
	{
		boolean sameConnectionRequest = false;
		// True when the authentication queue already holds this chunk.
		sameConnectionRequest = recvchunkqueues.getAuthenticationServiceChunkQueue().IsExist(chunk);

		return sameConnectionRequest;
	}

	
	/**
	 * Resets the patient-data chunk queues, the patient-data-end acknowledgements and the
	 * listener's patient export messages together.
	 */
	public final void ClearPatientExportData()
	{
		this.getRecvchunkqueues().ResetPatientData();
		if (ackMsgHandler != null)
			ackMsgHandler.ClearPatientDataEndQueues();
		this.GetMessageEventListener().ClearPatientExportDataMessages();
	}

	///Checks to see if there is any response data message in the responseQueue, if any, sends it back to server
	///<returns>True: if there is any response data message to send otherwise false.</returns>
	public final boolean SendResponseDataMessage()
	{
		boolean bSent = false;
		// The packet is built from a clone of objTempusInfo. A null result means nothing is
		// pending, and the method then returns false.
		ResponsePacketInfo responsePacketInfo = recvchunkqueues.CreateResponseDataPacket(objTempusInfo.clone());
		if (responsePacketInfo != null)
		{
			int iSent = ResponseDataHandler.SendUDPPacket(responsePacketInfo.UDPPacket, mEDSListener.udpClient, objTempusInfo.epSender);
			// A positive byte count from SendUDPPacket counts as sent; zero or a negative value
			// leaves bSent false.
			if (iSent > 0)
			{
				bSent = true;
				if (responsePacketInfo.DisconnectResponse)
					responseDataHandler.setDisconnectResponseSent(true);
			}
			else
				bSent = false;
		}
		return bSent;
	}

	/**
	 * Setting both events releases any thread blocked on them so it can notice stopThread; the
	 * message listener is stopped as well.
	 */
	public final void StopThreads()
	{
		receiveEvent.Set();
		sendEvent.Set();

		messageEventListener.Stop();
	}

	private boolean disposed = false;

	
	
	public final void close() throws IOException 
	{
		Dispose(true);
		GC.SuppressFinalize(this);
	}

	
	/**
	 * The disposed flag makes repeat calls do nothing. Each event is set before its field is
	 * nulled so that a waiter is released rather than left blocked. Passing false only marks the
	 * instance disposed.
	 */
	protected void Dispose(boolean disposing)
	{
	// Check to see if Dispose has already been called.
	if (!this.disposed)
	{
	if (disposing)
	{
		// Dispose managed resources.
		receiveEvent.Set();
		receiveEvent = null;
		sendEvent.Set();
		sendEvent = null;
		messageEventListener = null;
	}

	// Note disposing has been done.
	disposed = true;


	}
	}
}
