/*
 * A task that, when run, takes the MissingChunkInfo payload and has the ReceivePacketHandler
 * process the message held in the session's patient data end request queue, passing message type
 * 5. Start and stop lines are logged around the work. Any exception marks the packet handler
 * stopped and removes it from the listener before the final log line.
 */
package QuateTo.chunk;

import QuateTo.Common.BaseTask;
import QuateTo.Log.LogType;

/** 
 Task that handles a received data export service message.
 
 */
public class DataExportServiceHandler extends BaseTask
{
	private ReceivePacketHandler packetHandler = null;
	private UdpListener listener;


	/**
	 * The message info is passed to BaseTask and later comes back as payload in run.
	 */
	public DataExportServiceHandler(UdpListener edsListener,ReceivePacketHandler receivePacketHandler,MissingChunkInfo messageInfo)
	{
		super(messageInfo);
		this.listener=edsListener;
		this.packetHandler = receivePacketHandler;
	}
	
	@Override
	public void run() 
	{
		this.processMessage(payload);
	}
	
	private void processMessage(Object threadContext)
	{
		try
		{
			listener.log("HandleDataExportServiceThread started execution. Corresponding tempus device ID: " + packetHandler.getDevice().deviceNumber, LogType.WarnLog);
			// The payload is cast to MissingChunkInfo. A mismatched type throws and ends up in the
			// catch below.
			MissingChunkInfo recvdMessageInfo = (MissingChunkInfo)threadContext;
			handleDataExportService(recvdMessageInfo.getMessageSequence(),recvdMessageInfo.elementPos,recvdMessageInfo.getChunkCount());
		}
		catch (Exception ex)
		{
			listener.log("HandleDataExportServiceThreadFunction has stopped execution; Reason: " + ex.getMessage(), LogType.ErrorLog);
			// The flag is shared with the device's other threads through isStopped, so this stops
			// the whole device handler, not only this task.
			packetHandler.stopped = true;
			listener.removeConnection(packetHandler);
		}
		// This runs after both the success path and the failure path.
		listener.log("HandleDataExportServiceThread stopped execution. Corresponding tempus device ID: " + packetHandler.getDevice().deviceNumber, LogType.TraceLog);
	}

	private ReceivedMessageInfo handleDataExportService(int expectedMsgSeqNum, int messageStartPos, short numOfChunks)
	{
		listener.log("Handle DataExportService", LogType.TraceLog);
		ReceivedMessageInfo handledMessageInfo = null;
		// The patient data end request queue is read, and type 5 tells the sender which reply
		// queue to use. The result is null on failure.
		handledMessageInfo = packetHandler.handleReceivedMessage(packetHandler.getSessionState().getPatientDataEndRequestQueue(), expectedMsgSeqNum, (byte) 5, messageStartPos, numOfChunks);
		return handledMessageInfo;
	}
}
