/*
 * Runs on a pool thread to process one data-export message for a single device. The
 * ReceivedMessageInfo given to the constructor is read back from oParam and supplies the expected
 * sequence number, start position and chunk count to ReceivePacketHandler.HandleReceivedMessage,
 * which works on the data-export message chunk queue with MessageType.EDS_DATA_EXPORT. If anything
 * throws, the handler's stopThread flag is raised and the listener drops that handler, ending work
 * for the device.
 */
package QuateTo.EDS;

import QuateTo.Common.ThreadPoolThread;
import QuateTo.Log.LogType;

public class HandleDataExportMessageThread extends ThreadPoolThread{
	
	/**
	 * Receives the trace, warning and error lines, and is asked to remove the handler when
	 * processing fails.
	 */
	private EDSListener mEDSListener;
	private ReceivePacketHandler mReceivePacketHandler = null; //To get current Tempus device ID
	
	public HandleDataExportMessageThread(EDSListener objEDSListener, ReceivePacketHandler objReceivePacketHandler, ReceivedMessageInfo objReceivedMessageInfo) {
		super(objReceivedMessageInfo);
		this.mEDSListener = objEDSListener;
		this.mReceivePacketHandler = objReceivePacketHandler;
	}	
	@Override
	public void run()
	{
		HandleDataExportMessageThreadFunction(this.oParam);
	}
	private void HandleDataExportMessageThreadFunction(Object threadContext) {		
		
		try {			
			mEDSListener.UpdateHostApp("HandleDataExportMessageThread started execution. Corresponding tempus device ID: " + mReceivePacketHandler.GetTempusInfo().iDeviceID, LogType.TraceLog);
			// Any object other than a ReceivedMessageInfo in oParam throws here, and the catch
			// below then stops handling for this device.
			ReceivedMessageInfo recvdMessageInfo = (ReceivedMessageInfo) threadContext;
			HandleDataExportMessage(recvdMessageInfo.GetMessageSeqNum(), recvdMessageInfo.iMessageStartPos, recvdMessageInfo.getNumOfChunks());
		} catch (Exception ex) {			
			mEDSListener.UpdateHostApp("HandleDataExportMessage has stopped execution; Reason: " + ex.getMessage(), LogType.ErrorLog);
			mReceivePacketHandler.stopThread = true; //Signal stop processing/ purging for handling current tempus device
			this.mEDSListener.RemoveTempusHandlerInstance(mReceivePacketHandler);
		}
		
		// Sits after the catch, so the end line is logged whether processing finished or failed.
		mEDSListener.UpdateHostApp("HandleDataExportMessageThread stopped execution. Corresponding tempus device ID: " + mReceivePacketHandler.GetTempusInfo().iDeviceID, LogType.WarnLog);		
	}
	
	private HandledMessageInfo HandleDataExportMessage(int expectedMsgSeqNum, int messageStartPos, short numOfChunks) 
	{
		this.mEDSListener.UpdateHostApp("HandleDataExportMessage", LogType.TraceLog);
		HandledMessageInfo handledMessageInfo = null; 
		// The returned HandledMessageInfo goes back to the thread function, which does not use it.
		handledMessageInfo = this.mReceivePacketHandler.HandleReceivedMessage(this.mReceivePacketHandler.getRecvchunkqueues().getDataExportMessageChunkQueue(), expectedMsgSeqNum, MessageType.EDS_DATA_EXPORT, messageStartPos, numOfChunks);		
		return handledMessageInfo;
	}
	
}
