/*
 * Starts the UDP server on its own thread. It builds the local endpoint, opens the socket and, on
 * success, sets the application's connection state to running. Each failure path logs and records
 * an error state through setErrorAndConnectionState with ServiceState.error. When ProtocolType is
 * 2, the listener's running flag is cleared in the finally block whatever the outcome.
 */
package QuateTo.chunk;

import QuateTo.ApplicationState;
import QuateTo.ErrorState;
import QuateTo.Log.LogType;
import QuateTo.ServiceState;
import QuateTo.SocketErrorException;

/// <summary>
/// This is for handling Start in single thread
/// </summary>
public class ServerStartThread extends GARDETEC.Core.WorkerThread
{

	private UdpListener edsListener;

	/// <summary>
	/// Constructor
	/// </summary>
	/// <param name="objEDSListener"></param>
	public ServerStartThread(UdpListener objEDSListener)
	{		
		// No payload is passed to the worker base class.
		super(null);
		edsListener = objEDSListener;
	}

	@Override
	public void run() 
	{
		startServer();
	}

	/// <summary>
	/// Start the server
	/// </summary>
	public final void startServer()
	{
		String text = "";
		QuateTo.Endpoint localEP = null;

		try
		{
			text = ">>Server starting on IP '" + edsListener.config.IPAddr + "' port " + edsListener.config.Port;
			edsListener.log(text, LogType.WarnLog);

			localEP = edsListener.createLocalEndPoint();
			
			// A null endpoint skips opening the socket and is reported as an unspecified internal
			// error.
			if (localEP != null)
			{
				if (edsListener.openSocket())
				{
					// Only ProtocolType 2 logs the started messages; other types still set the
					// running state without them.
					if (edsListener.config.ProtocolType == 2)
					{
						edsListener.log("ServerStarted", LogType.WarnLog);
						String strMessage = "Server started sucessfully in plain UDP mode. ";
						edsListener.log(strMessage, LogType.WarnLog);
					}
					ApplicationState.ConnectionState = ServiceState.running;
				}
				else
				{
					edsListener.log(">>Failed to start server; Failed to start the receiving packet thread.", LogType.TraceLog);

					edsListener.setErrorAndConnectionState(ErrorState.SocketCanNotOpen, ServiceState.error);
				}
			}
			else
			{
				edsListener.log(">>Failed to start server; Failed to collect local endpoint information. " + text, LogType.TraceLog);

				edsListener.setErrorAndConnectionState(ErrorState.UnspecifiedInternalError, ServiceState.error);
			}
		}
		catch (SocketErrorException ex)
		{
			// SocketErrorException is caught ahead of the general case; both record
			// UnhandledSystemException and differ only in their log text.
			edsListener.log(">>Failed to start server; SocketException: " + ex.getMessage(), LogType.ErrorLog);

			edsListener.setErrorAndConnectionState(ErrorState.UnhandledSystemException, ServiceState.error);
		}
		catch (Exception ex)
		{
			edsListener.log(">>Failed to start server; Exception: " + ex.getMessage(), LogType.ErrorLog);
			
			edsListener.setErrorAndConnectionState(ErrorState.UnhandledSystemException, ServiceState.error);
		}
		finally
		{						
			// Runs after success and failure alike.
			if (edsListener.config.ProtocolType == 2)
			{
				edsListener.setRunning(false);
			}
		}
	}

}
