/*
 * Shuts the UDP server down on its own thread. It signals the listener, disconnects every client
 * and closes the socket. It then loops until every client thread in the listener's threads list
 * has ended and the pool reports no busy threads. Afterwards it clears the connections, sets the
 * state to initialised, notifies Stopped, uninitialises the logger and clears the running flag. An
 * exception during shutdown is logged and reported as UnhandledSystemException, but the final
 * state changes still run.
 */
package QuateTo.chunk;

import QuateTo.ApplicationState;
import QuateTo.AsyncTaskRunner;
import QuateTo.ErrorState;
import QuateTo.ServiceState;
import QuateTo.Log.ILog;
import QuateTo.Log.LogType;
import QuateTo.Log.TempusLogger;

import java.util.Iterator;

import tangible.RefObject;

/// <summary>
/// This is for handling Stop in single thread
/// </summary>
public class ServerStopThread extends GARDETEC.Core.WorkerThread 
{

	/// <summary>
	/// Instance of Log
	/// </summary>
	private ILog logger = TempusLogger.GetInstance().GetLogger();

	private UdpListener edsListener;

	/// <summary>
	/// Constructor
	/// </summary>
	/// <param name="objEDSListener"></param>
	public ServerStopThread(UdpListener objEDSListener)
	{		
		super(null);
		
		edsListener = objEDSListener;
	}

	@Override
	public void run() 
	{
		stopServer();
	}

	/// <summary>
	/// Stop the Server
	/// </summary>
	public final void stopServer()
	{
		try
		{
			// Setting the event before disconnecting lets anything waiting on it resume.
			edsListener.eventSignal.set();

			edsListener.disconnectAll();
			
			if (edsListener.udpSocket != null)
				edsListener.udpSocket.close();

			int i = 0;
			// Short pause that gives client threads time to react before the first check.
			GARDETEC.Core.Thread.sleepNoException(100); //ms
			
			//wait until all client threads have ended and the thread pool is idle
			while (true)
			{
				// The list is locked while it is scanned and trimmed.
				synchronized (edsListener.threads)
				{
					if (edsListener.threads.size() > 0)
					{
						Thread clientThread = null;

						i = 0;
						// Counts null or ended threads from the front; at the first live thread it
						// logs, sleeps a second while still holding the lock, and stops scanning.
						for (Iterator threadIndx = edsListener.threads.iterator(); threadIndx.hasNext();)
						{
							clientThread = (Thread)threadIndx.next();
				
							// The condition reduces to: the thread is null or not alive.
							if (clientThread == null || (!(clientThread != null && clientThread.isAlive())))
								i++;
							else
							{
								edsListener.log(">>Remaining threads to close " + edsListener.threads.size() + ",mCloseAllClientThreads=" + edsListener.stopRequested + ", mIsRunning = " + edsListener.isRunning(), LogType.TraceLog);
								GARDETEC.Core.Thread.sleepNoException(1000);
								break;
							}
						}
						
						// Only the leading run of ended threads is counted, because the scan
						// breaks at the first live one; for dead, dead, live, i is 2 and the
						// removed range starts at index 0.
						if (i > 0)
							edsListener.threads.removeRange(0, i + 0);
					}
					else
					{
						int completionPortThreads = 0;

						int availableCompletionPortThreads = 0;
						int minCompletionPortThreads = 0;
						int maxCompletionPortThreads = 0;

						RefObject<Integer> tempRefAvailable = new RefObject<Integer>(availableCompletionPortThreads);
						RefObject<Integer> tempRefSpare = new RefObject<Integer>(minCompletionPortThreads);
						// RefObject wrappers carry the results out of the calls. The busy count is
						// the maximum minus the available count, and the wait ends once it is zero
						// or less; for example, 10 maximum and 10 available gives 0.
						AsyncTaskRunner.balanceThreads(tempRefAvailable, tempRefSpare);
						availableCompletionPortThreads = tempRefAvailable.argValue;
						minCompletionPortThreads = tempRefSpare.argValue;

						RefObject<Integer> tempRefMax = new RefObject<Integer>(maxCompletionPortThreads);
						RefObject<Integer> tempRefSpare2 = new RefObject<Integer>(minCompletionPortThreads);
						AsyncTaskRunner.balanceMaxThreads(tempRefMax, tempRefSpare2);
						maxCompletionPortThreads = tempRefMax.argValue;
						minCompletionPortThreads = tempRefSpare2.argValue;
						
						completionPortThreads = (maxCompletionPortThreads - availableCompletionPortThreads);
						
						if (completionPortThreads <= 0)
						{
							break;
						}
						else
						{
							edsListener.log(">>Threads active in thread pool " + completionPortThreads, LogType.TraceLog);
						}
					}
				}

				// Poll interval between checks, taken outside the lock.
				GARDETEC.Core.Thread.sleepNoException(100); //ms
			}

			edsListener.clearConnections();
		}
		catch (Exception ex)
		{
			String strError = "Exception while stopping; Reason: " + ex.getMessage();
			edsListener.log(strError, LogType.ErrorLog);

			edsListener.notifyErrorState(ErrorState.UnhandledSystemException);
		}
		finally
		{
			
			String strMessage = "Server has been stopped on user request.";
	        edsListener.log(strMessage, LogType.WarnLog);
		}
		
		// These steps come after the finally block, so they run after an exception too.
		ApplicationState.ConnectionState = ServiceState.initialised;
		edsListener.notifyStatus(ErrorState.Stopped.Code, ErrorState.Stopped.Description);

		String logInfo = "Tempus Listener has been Stopped!";
		edsListener.log(logInfo, LogType.WarnLog);


		// The logger is uninitialised only after the last log line above.
		logger.UnInitialize();

		edsListener.setRunning(false);
	}

}
