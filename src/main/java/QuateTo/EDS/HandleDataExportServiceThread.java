/*
 * Does the same job as HandleDataExportMessageThread, but for the data-export service chunk queue,
 * passing MessageType.EDS_PATIENT_DATA_END to HandleReceivedMessage with the sequence number,
 * start position and chunk count from ReceivedMessageInfo. Its start line logs at warning level
 * and its end line at trace level, the reverse of the message thread. A failure raises stopThread
 * on the handler and removes it from the listener.
 */
package QuateTo.EDS;

import QuateTo.Common.ThreadPoolThread;
import QuateTo.Log.LogType;

public class HandleDataExportServiceThread extends ThreadPoolThread{
	
	private EDSListener mEDSListener;
	private ReceivePacketHandler mReceivePacketHandler = null; //To get current Tempus device ID
	
	public HandleDataExportServiceThread(EDSListener objEDSListener, ReceivePacketHandler objReceivePacketHandler, ReceivedMessageInfo objReceivedMessageInfo) {
		super(objReceivedMessageInfo);
		this.mEDSListener = objEDSListener;
		this.mReceivePacketHandler = objReceivePacketHandler;
	}	
	@Override
	public void run()
	{
		HandleDataExportServiceThreadFunction(this.oParam);
	}
	
	private void HandleDataExportServiceThreadFunction(Object threadContext) {
		
		try {			
			mEDSListener.UpdateHostApp("HandleDataExportServiceThread started execution. Corresponding tempus device ID: " + mReceivePacketHandler.GetTempusInfo().iDeviceID, LogType.WarnLog);
			// A different object in oParam would throw ClassCastException here, which the catch
			// turns into a stop of this device's handling.
			ReceivedMessageInfo recvdMessageInfo = (ReceivedMessageInfo) threadContext;
			HandleDataExportService(recvdMessageInfo.GetMessageSeqNum(), recvdMessageInfo.iMessageStartPos, recvdMessageInfo.getNumOfChunks());
		} catch (Exception ex) {			
			mEDSListener.UpdateHostApp("HandleDataExportServiceThreadFunction has stopped execution; Reason: " + ex.getMessage(), LogType.ErrorLog);
			mReceivePacketHandler.stopThread = true; //Signal stop processing/ purging for handling current tempus device
			this.mEDSListener.RemoveTempusHandlerInstance(mReceivePacketHandler);
		}
		
		// Runs after the catch as well, so the end line appears on success and failure alike.
		mEDSListener.UpdateHostApp("HandleDataExportServiceThread stopped execution. Corresponding tempus device ID: " + mReceivePacketHandler.GetTempusInfo().iDeviceID, LogType.TraceLog);		
	}
	
	private HandledMessageInfo HandleDataExportService(int expectedMsgSeqNum, int messageStartPos, short numOfChunks) 
	{
		this.mEDSListener.UpdateHostApp("Handle DataExportService", LogType.TraceLog);
		HandledMessageInfo handledMessageInfo = null; 
		// The returned HandledMessageInfo is dropped by the thread function.
		handledMessageInfo = this.mReceivePacketHandler.HandleReceivedMessage(this.mReceivePacketHandler.getRecvchunkqueues().getDataExportServiceChunkQueue(), expectedMsgSeqNum, MessageType.EDS_PATIENT_DATA_END, messageStartPos, numOfChunks);		
		return handledMessageInfo;
	}

}
