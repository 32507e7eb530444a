/*
 * Starts the UDP listener on a worker thread: it logs the configured address and port, resolves
 * the local endpoint, then asks the listener to begin receiving packets. Success marks the
 * listener running and sets the application connection state to Running. A missing endpoint, a
 * failed receive start or any exception is logged and reported through UpdateStatusErrorState with
 * an error code and the Error state.
 */
package QuateTo.EDS;

import GARDETEC.Core.ExtendableThread;

import QuateTo.ApplicationState;
import QuateTo.ConnectionState;
import QuateTo.ErrorState;
import QuateTo.IPEndPoint;
import QuateTo.Log.LogType;
import QuateTo.SocketException;

public class StartServerThread extends ExtendableThread
{
	private EDSListener mEDSListener;
    public StartServerThread (EDSListener objEDSListener)
    {
    	super(null);
        mEDSListener = objEDSListener;
    }

    @Override
    public void run()
    {
        StartListener();
    }

    public final void StartListener()
    {
        try
        {
        	String text = ">>Server starting on IP '" + mEDSListener.mFileConfig.IPAddr + "' port " + mEDSListener.mFileConfig.Port;
            mEDSListener.UpdateHostApp(text, LogType.WarnLog);

            IPEndPoint localEP = mEDSListener.GetLocalEndPoint();
            // A null endpoint is reported as an unspecified internal error rather than as a socket
            // failure.
            if (localEP != null)
            {
            	if (mEDSListener.ReceiveUDPPacket())
                {
                    mEDSListener.UpdateHostApp("ServerStarted", LogType.WarnLog);
                    // Protocol type 2 only adds an extra log line; both paths mark the server
                    // running.
                    if (mEDSListener.mFileConfig.ProtocolType == 2)
                    {
                        mEDSListener.UpdateHostApp("Server started sucessfully in plain UDP mode. ", LogType.WarnLog);

                    }
                    mEDSListener.mIsRunning = true;
                    ApplicationState.ConnectionState_2 = ConnectionState.Running;
                }
                else
                {
                    mEDSListener.UpdateHostApp(">>Failed to start server; Failed to start the receiving packet thread.", LogType.TraceLog);
                    mEDSListener.UpdateStatusErrorState(ErrorState.SocketCanNotOpen, ConnectionState.Error);

                }
            }
            else
            {
                mEDSListener.UpdateHostApp(">>Failed to start server; Failed to collect local endpoint information. " + text, LogType.TraceLog);
                mEDSListener.UpdateStatusErrorState(ErrorState.UnspecifiedInternalError, ConnectionState.Error);
            }
        }
        catch (SocketException ex)
        {
            mEDSListener.UpdateHostApp(">>Failed to start server; SocketException: " + ex.getMessage(), LogType.ErrorLog);
            mEDSListener.UpdateStatusErrorState(ErrorState.UnhandledSystemException, ConnectionState.Error);
        }
        catch (Exception ex)
        {
            mEDSListener.UpdateHostApp(">>Failed to start server; Exception: " + ex.getMessage(), LogType.ErrorLog);
            mEDSListener.UpdateStatusErrorState(ErrorState.UnhandledSystemException, ConnectionState.Error);
        }
    }
}
