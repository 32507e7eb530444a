/*
 * Runs a send loop for one connection. At most once per configured interval, it asks the
 * ReceivePacketHandler to send a response packet and the ChunkQueueManager to send
 * acknowledgements. Between sends it waits on the handler's receivedDataQueue event. The loop ends
 * when the listener requests a stop or the handler is stopped or ready. An exception instead marks
 * the handler stopped and removes the connection; either way isStopped is set true at the end.
 */
package QuateTo.chunk;

import QuateTo.Common.BaseTask;
import QuateTo.Log.ILog;
import QuateTo.Log.LogType;
import QuateTo.Log.TempusLogger;

/// <summary>
/// Thread created per connection which sends the
/// response packets and acknowledgements
/// </summary>
public class SendingThread extends BaseTask
{

	/// <summary>
	/// Instance of Log
	/// </summary>
	private ILog logger = TempusLogger.GetInstance().GetLogger();

	private UdpListener edsListener;
	private ReceivePacketHandler receiveHandler = null;

	/**
	 * Volatile so threads polling isStopped see the value written at the end of runSendLoop.
	 */
	private volatile boolean isStoppedField; 

	/**
	 * @return the isStopped
	 */
	public final boolean isStopped()
	{
		return isStoppedField;
	}
	/**
	 * @param value the isStopped to set
	 */
	public final void setStopped(boolean value)
	{
		isStoppedField = value;
	}
	
	/// <summary>
	/// Constructor
	/// </summary>
	/// <param name="oEDSListener"></param>
	/// <param name="oReceivePacketHandler"></param>
	/// <param name="acknowledgementMessageHandler"></param>
	public SendingThread(UdpListener oEDSListener, ReceivePacketHandler oReceivePacketHandler, ChunkQueueManager  acknowledgementMessageHandler)
	{	
		super(acknowledgementMessageHandler);
		
		edsListener = oEDSListener;
		receiveHandler = oReceivePacketHandler;
	}

	@Override
	public void run() 
	{
		// runSendLoop casts payload to ChunkQueueManager, so it must hold that type; otherwise the
		// cast throws inside the try and the connection is handled as failed.
		runSendLoop(payload);
	}
	
	private void runSendLoop(Object threadContext)
	{
		try
		{
			String strMessage = "SendingThread started execution. Corresponding tempus device ID: " + receiveHandler.getDevice().deviceNumber;
			edsListener.log(strMessage, LogType.WarnLog);

			// Interval of 50 ms is used when the configured sleep time is null.
			int sleepTime = 50;
			if (edsListener.config.ReceivedDataHandlingThreadSleepTime != null)
				sleepTime = edsListener.config.ReceivedDataHandlingThreadSleepTime;

			ChunkQueueManager acknowledgementMessageHandler = (ChunkQueueManager)threadContext;
			long currDateTick = System.currentTimeMillis();
			long lastAckSentTick = System.currentTimeMillis();
			long lastTickCount = System.currentTimeMillis();
			long diff = 0;
			while (true)
			{
				if (edsListener.stopRequested)
					break;
				
				currDateTick = System.currentTimeMillis();
				if (receiveHandler.isStopped())
					break;

				currDateTick = System.currentTimeMillis();
				// Time since the last successful send; with sleepTime 50 and 20 ms elapsed, the
				// else branch waits the remaining 30 ms.
				diff = currDateTick - lastAckSentTick; 
				//send only after sleepTime has elapsed since the last sent packet
				if (diff >= sleepTime)
				{
					boolean sent = receiveHandler.sendResponsePacket();
					acknowledgementMessageHandler.sendAcknowledgements(receiveHandler.getDevice(), edsListener.udpSocket);

					// Only a successful send restarts the interval; after a failed one the thread
					// waits up to a full sleepTime for new data, then tries again.
					if (sent)
						lastAckSentTick = System.currentTimeMillis();
					else
					{
						// Resetting before waitOne makes the wait respond to a signal raised after
						// this point rather than an earlier one.
						receiveHandler.receivedDataQueue.reset();
						receiveHandler.receivedDataQueue.waitOne(sleepTime);
					}
				}
				else
				{
					receiveHandler.receivedDataQueue.reset();
					receiveHandler.receivedDataQueue.waitOne(sleepTime - (int)diff);
				}
				
				if (receiveHandler.isReady())
					break;

				currDateTick = System.currentTimeMillis();
				diff = currDateTick - lastTickCount; 					
				// Logs a trace line about every five seconds while the loop keeps running.
				if (diff > 5000)
				{
					lastTickCount = System.currentTimeMillis();
					edsListener.logWithOptionalClient("SendingThreadFunction running. ", LogType.TraceLog, false);
				}
			}
	    }
	catch (Exception ex)
	{
		String strError = "SendingThreadFunction has stopped execution; Reason: " + ex.getMessage();
		edsListener.log(strError, LogType.ErrorLog);

		//client marked as failed
		receiveHandler.stopped = true;
		// Removes the failed connection from the listener after marking its handler stopped.
		edsListener.removeConnection(receiveHandler);
	}

	// Reached after both a normal break and a caught exception.
	setStopped(true);
	
	String strMessage = "SendingThread stopped execution. Corresponding tempus device ID: " + receiveHandler.getDevice().deviceNumber;
	edsListener.log(strMessage, LogType.WarnLog);
	}

}
