/*
 * A worker thread that drains the listener's shared receivedQueue one entry at a time and hands
 * each entry to listener.processReceivedData until listener.stopRequested becomes true. After
 * every 20 passes it sleeps 1 ms. When the queue is empty it resets the listener's eventSignal and
 * waits on it for up to 5 s. About every 5 s it logs a heartbeat. An exception ends the loop for
 * good and puts the listener into the error state.
 */
package QuateTo.chunk;

import GARDETEC.Core.WorkerThread;

import QuateTo.ErrorState;
import QuateTo.ServiceState;
import QuateTo.Log.ILog;
import QuateTo.Log.LogType;
import QuateTo.Log.TempusLogger;

/** 
  Class for ReceiveDataThread
 
 Used for thread which handles data received over UDP
*/
public class ReceiveDataThread extends WorkerThread
{
	private UdpListener listener;

	/** 
	 Constructor.
	*/
	public ReceiveDataThread(UdpListener edsListener)
	{
		super(null);
		listener = edsListener;
	}

	/** 
	 Runs the receive loop.
	*/
	@Override
	public void run()
	{
		receiveLoop();
	}

	private ILog logger = TempusLogger.GetInstance().GetLogger();

	/** 
	 Processes the received data queued on the listener until stop is requested.
	*/
	public final void receiveLoop()
	{
		try
		{
			int count = 0;
			long lastTickCount = System.currentTimeMillis();
			while (!listener.stopRequested)
			{
				EndpointPacketData recvdDataInfo = null;

				// The poll happens under the queue's own monitor, so it cannot interleave with
				// other code that locks the same queue.
				synchronized (listener.receivedQueue)
				{
					if (listener.receivedQueue.size() > 0)
					{
						recvdDataInfo = listener.receivedQueue.poll();
					}
				}
				if (recvdDataInfo != null)
				{
					listener.processReceivedData(recvdDataInfo);
				}
				// With a steady backlog, 20 entries are handled and then the thread sleeps 1 ms
				// before the next 20.
				if (++count >= 20)
				{
					count = 0;
					GARDETEC.Core.Thread.sleepNoException(1);
				}
				// The reset is followed by a second size check. If an entry arrived just before
				// the reset cleared its signal, that check catches it instead of waiting up to 5
				// s.
				if (listener.receivedQueue.size() <= 0)
				{
					count = 0;
					listener.eventSignal.reset();
					if (listener.receivedQueue.size() <= 0)
					{
						listener.eventSignal.waitOne(5000L);
					}
				}
				// Heart beat
				if (System.currentTimeMillis() - lastTickCount > 5000L)
				{
					lastTickCount = System.currentTimeMillis();
					listener.logWithOptionalClient(" Receive data handler thread is active. ", LogType.TraceLog, false);
				}
			}
		}
        catch (Exception ex)
        {
            // The loop is not restarted after an exception, so received data stops being handled
            // until a new thread runs.
            listener.setErrorAndConnectionState(ErrorState.UnspecifiedInternalError, ServiceState.error);
            listener.log("Exception from ReceiveUDPPacket; Reason: " + ex.getMessage(), LogType.ErrorLog);
        }
        listener.log("UDP data handler thread terminated." , LogType.WarnLog);
	}
}
