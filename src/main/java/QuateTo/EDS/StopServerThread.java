/*
 * Shuts the listener down in a fixed order: wake the receive side, stop the data processing
 * threads, close the UDP socket. It then waits until every client thread has ended and the thread
 * pool reports no busy worker threads before calling Reset. Whether that succeeds or throws, the
 * listener is marked not running, the connection state returns to Initialised and a Stopped status
 * is published. The logger is uninitialised last, after the final messages.
 */
package QuateTo.EDS;

import GARDETEC.Core.ExtendableThread;

import QuateTo.ApplicationState;
import QuateTo.ConnectionState;
import QuateTo.ErrorState;
import QuateTo.Log.ILog;
import QuateTo.Log.LogType;
import QuateTo.Log.TempusLogger;
import QuateTo.ThreadPool;

import tangible.RefObject;

public class StopServerThread extends ExtendableThread
{
	private EDSListener mEDSListener;
	private ILog log = TempusLogger.GetInstance().GetLogger();
	public StopServerThread (EDSListener objEDSListener)
	{
		super(null);
		mEDSListener = objEDSListener;
	}
	
	@Override
	public void run()
	{
		StopServerThreadFunction ();
	}
	
	public final void StopServerThreadFunction()
	{
		try{
			// wake up the receiving side before stopping the UDP data processing threads
			mEDSListener.receiveSocketEvent.Set();
			
			mEDSListener.StopUDPDataProcessingThreads();
			
			if(mEDSListener.udpClient != null)
				mEDSListener.udpClient.Close();
			

			// Gives the threads woken above 100 ms before the first check of the client list.
			GARDETEC.Core.Thread.sleepNoException(100);
		
			// wait until all client threads and thread pool threads have finished
			while( true )
			{
				int threadsActiveInThreadPool = 0;
				int iFinishedThreads = 0;

				synchronized (mEDSListener.mListClientThread)
				{
					// Scans from the front and stops at the first live thread, so iFinishedThreads
					// counts only the finished prefix. With [ended, ended, alive, ended] it
					// removes the first two entries and waits for the live one on a later pass.
					if (mEDSListener.mListClientThread.size() > 0)
					{
						for (Thread Client: mEDSListener.mListClientThread)
						{
							if (Client != null && Client.isAlive())
							{
								//Break from for each loop
								mEDSListener.UpdateHostApp(">>Remaining threads to close " + mEDSListener.mListClientThread.size(), LogType.TraceLog );
								GARDETEC.Core.Thread.sleepNoException(1000);
								break;
								
							}
							else
							{
								iFinishedThreads++;
							}	
						}

						if (iFinishedThreads > 0)
						{
							mEDSListener.mListClientThread.removeRange(0, 0 + iFinishedThreads);
						}
					}
					else
					{
						// The thread pool is checked only once the client list is empty; the
						// RefObject wrappers carry the counts back out of the calls through
						// argValue.
						int AvailableWorkerThreads = 0 ;
						int AvailableCompletionPortThreads = 0;
						RefObject<Integer> tempRef_AvailableWorkerThreads = new RefObject<Integer>(AvailableWorkerThreads);
						RefObject<Integer> tempRef_AvailableCompletionPortThreads = new RefObject<Integer>(AvailableCompletionPortThreads);
						ThreadPool.GetAvailableThreads(tempRef_AvailableWorkerThreads, tempRef_AvailableCompletionPortThreads);
						AvailableWorkerThreads = tempRef_AvailableWorkerThreads.argValue;
						AvailableCompletionPortThreads = tempRef_AvailableCompletionPortThreads.argValue;
						
						int MaxWorkerThreads = 0;

						RefObject<Integer> tempRef_MaxWorkerThreads = new RefObject<Integer>(MaxWorkerThreads);
						RefObject<Integer> tempRef_MaxCompletionPortThreads = new RefObject<Integer>(AvailableCompletionPortThreads);
						ThreadPool.GetMaxThreads( tempRef_MaxWorkerThreads, tempRef_MaxCompletionPortThreads);
						MaxWorkerThreads = tempRef_MaxWorkerThreads.argValue;
						AvailableCompletionPortThreads = tempRef_MaxCompletionPortThreads.argValue;

						// Busy workers are the maximum minus the available: max 10 and available 8
						// leaves 2 busy, so the loop keeps polling every 100 ms until this reaches
						// 0.
						threadsActiveInThreadPool = MaxWorkerThreads - AvailableWorkerThreads;
						if (threadsActiveInThreadPool > 0)
						{
							mEDSListener.UpdateHostApp(">>Threads active in thread pool " + threadsActiveInThreadPool, LogType.TraceLog);
						}
						else
						{
							break;
						}
					}
					
				} // synchronized

				GARDETEC.Core.Thread.sleepNoException(100);

			}// while( true )

			
			// Reached only after the wait loop breaks; an exception anywhere above skips it.
			mEDSListener.Reset();				
			
		}
		catch (Exception ex)
		{
			mEDSListener.UpdateHostApp ( "Exception while stopping; Reason: " + ex.getMessage(), LogType.ErrorLog );
			mEDSListener.UpdateStatus ( ErrorState.UnhandledSystemException );
		}
		finally
		{
			mEDSListener.mIsRunning = false;
			mEDSListener.UpdateHostApp ( "Server has been stopped on user request.", LogType.WarnLog );
		}
		// Runs after the finally block as well, so the state resets even when stopping threw.
		ApplicationState.ConnectionState_2 = ConnectionState.Initialised;
		mEDSListener.UpdateStatus(ErrorState.Stopped.Code, ErrorState.Stopped.Description);
		mEDSListener.UpdateHostApp("Tempus Listener has been Stopped!", LogType.WarnLog);
		
		// Finally release logger resources
		log.UnInitialize();
	}

}
