/*
 * A task that, when run, takes the MissingChunkInfo handed to BaseTask as its payload and has the
 * device's ReceivePacketHandler rebuild, decode and answer the message held in the session's file
 * data queue, passing message type 2. A start line and a stop line are logged around the work, and
 * the stop line is written whether the work succeeded or failed. Any exception flags the whole
 * packet handler as stopped and removes it from the listener's connections.
 */
package QuateTo.chunk;

import QuateTo.Common.BaseTask;
import QuateTo.Log.LogType;

/** 
 	Task that handles a received data export message.
*/
public class DataExportMessageHandler extends BaseTask
{
	private ReceivePacketHandler packetHandler = null;
	private UdpListener listener;
	/**
	 * The listener is used for logging and connection removal, and the handler for the actual
	 * message processing. The message info becomes the payload that run passes on.
	 */
	public DataExportMessageHandler(UdpListener edsListener,ReceivePacketHandler receivePacketHandler, MissingChunkInfo messageInfo)
	{
		super(messageInfo);
		this.listener=edsListener;
		this.packetHandler = receivePacketHandler;
	}
	
	@Override
	public void run()
	{
		processMessage(this.payload);
	}
	
	

	/**
	 * The payload is cast to MissingChunkInfo here. Any other type throws, and the catch below
	 * then treats it like a processing failure.
	 */
	private void processMessage(Object threadContext)
	{
		try
		{
			listener.log("HandleDataExportMessageThread started execution. Corresponding tempus device ID: " + packetHandler.getDevice().deviceNumber, LogType.TraceLog);
			MissingChunkInfo recvdMessageInfo = (MissingChunkInfo)threadContext;
			handleDataExport(recvdMessageInfo.getMessageSequence(), recvdMessageInfo.elementPos, recvdMessageInfo.getChunkCount());
		}
		catch (Exception ex)
		{
			listener.log("HandleDataExportMessage has stopped execution; Reason: " + ex.getMessage(), LogType.ErrorLog);
			// This stops the whole device handler, not only this task. Its other threads read the
			// same volatile flag through isStopped.
			packetHandler.stopped = true;
			listener.removeConnection(packetHandler);
		}
		// This line sits outside the try, so it runs after both success and failure. Both paths
		// read getDevice, so the device must be set.
		listener.log("HandleDataExportMessageThread stopped execution. Corresponding tempus device ID: " + packetHandler.getDevice().deviceNumber, LogType.WarnLog);
	}

	private ReceivedMessageInfo handleDataExport(int expectedMsgSeqNum, int messageStartPos, short numOfChunks)
	{
		listener.log("HandleDataExportMessage", LogType.TraceLog);
		ReceivedMessageInfo handledMessageInfo = null;
		// The sequence number, start position and chunk count select which chunks of the file data
		// queue form the message. ReceivePacketHandler.handleReceivedMessage returns null if it
		// failed.
		handledMessageInfo = packetHandler.handleReceivedMessage(packetHandler.getSessionState().getFileDataQueue(), expectedMsgSeqNum, (byte) 2, messageStartPos, numOfChunks);
		return handledMessageInfo;
	}
}
