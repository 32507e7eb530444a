/*
 * Drains the received-data queue held by the EDSListener on a worker thread, passing each polled
 * entry to the listener's HandleUDPPacket until the listener's close flag is set. After every 20
 * passes it sleeps 1 ms. When the queue is empty it resets the listener's receive event and waits
 * up to 5 seconds for a signal. About every 5 seconds it logs that it is alive. Any exception ends
 * the loop after an error state is reported.
 */
package QuateTo.EDS;

import GARDETEC.Core.ExtendableThread;

import QuateTo.ConnectionState;
import QuateTo.ErrorState;
import QuateTo.Log.ILog;
import QuateTo.Log.LogType;
import QuateTo.Log.TempusLogger;

public class ReceiveDataHandlerThread extends ExtendableThread
{
	private EDSListener mEDSListener =null;
	private ILog log = TempusLogger.GetInstance().GetLogger();
	public ReceiveDataHandlerThread(EDSListener objEDSListener)
	{
		super(null);
		mEDSListener = objEDSListener;
	}

	public void run()
	{		
		ReceiveDataHandlerThreadFunction();
	}

	public final void ReceiveDataHandlerThreadFunction()
	{
		try
		{
			int count = 0;
			ReceivedDataInfo recvdDataInfo = null;
			final int MAXPendingUDPProcessingCount = 20;
			long lastTickCount = System.currentTimeMillis();

			while (!mEDSListener.mCloseAllClientThreads)
			{
				recvdDataInfo = null;

				// The queue belongs to the listener and is shared, so the poll is done while
				// holding the queue's own monitor.
				synchronized (mEDSListener.queueReceivedDataInfo)
				{
					if (mEDSListener.queueReceivedDataInfo.size() > 0)
						recvdDataInfo = mEDSListener.queueReceivedDataInfo.poll();
				}

				if (recvdDataInfo != null)
					mEDSListener.HandleUDPPacket(recvdDataInfo);

				// Passes are counted whether or not a packet was found, so a busy queue still
				// gives up the CPU for 1 ms every 20 iterations.
				if (++count >= MAXPendingUDPProcessingCount)
				{
					count = 0;
					GARDETEC.Core.Thread.sleepNoException(1L);
				}

				if (mEDSListener.queueReceivedDataInfo.size() <= 0)
				{
					count = 0;

					// Queue is empty: wait until a new packet is signalled or the timeout elapses
					mEDSListener.receiveSocketEvent.Reset();
					// The size is checked again after Reset because a Set that came before the
					// Reset was cleared by it; without this, a packet queued in that gap would
					// wait out the full 5 s timeout.
					if (mEDSListener.queueReceivedDataInfo.size() <= 0)
						mEDSListener.receiveSocketEvent.WaitOne(5000L);
				}

				if ((System.currentTimeMillis() - lastTickCount) > 5000L)
				{
					lastTickCount = System.currentTimeMillis();
					mEDSListener.UpdateHostApp(" Receive data handler thread is active. ", LogType.TraceLog, false);
				}
			}
		}
		catch (Exception ex)
		{
			mEDSListener.UpdateStatusErrorState(ErrorState.UnspecifiedInternalError, ConnectionState.Error);
			mEDSListener.UpdateHostApp("Exception from ReceiveUDPPacket; Reason: " + ex.getMessage(), LogType.ErrorLog);
		}
		mEDSListener.UpdateHostApp("UDP data handler thread terminated.", LogType.WarnLog);
	}
	
}
