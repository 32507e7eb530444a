/*
 * Runs a per-device loop that pushes pending response data and acknowledgements for one
 * ReceivePacketHandler over the listener's UDP client. Each pass sends once at least the
 * configured interval has passed since the last successful send. Otherwise it waits on the
 * handler's sendEvent for the rest of the interval. The loop ends when the listener closes all
 * client threads, the handler asks to stop, or the handler reports its disconnect fully processed.
 * An exception instead marks the handler stopped and removes it from the listener. Either way the
 * stopped flag is set at the end.
 */
package QuateTo.EDS;

import QuateTo.Common.ThreadPoolThread;
import QuateTo.Log.ILog;
import QuateTo.Log.LogType;
import QuateTo.Log.TempusLogger;

public class SendingThread extends ThreadPoolThread
{

    private ILog log = TempusLogger.GetInstance().GetLogger();
    private EDSListener mEDSListener;
    private ReceivePacketHandler receivePacketHandler = null;

    /**
     * Volatile so that a read through getStopped on another thread sees the value set when the
     * loop ends.
     */
    private volatile boolean stopped = false;
    public final boolean getStopped()
    {
        return stopped;
    }
    public final void setStopped(boolean value)
    {
        stopped = value;
    }
    public SendingThread(EDSListener oEDSListener,ReceivePacketHandler oReceivePacketHandler, AcknowledgementMessageHandler acknowledgementMessageHandler)
    {
    	super (acknowledgementMessageHandler);
        mEDSListener = oEDSListener;
        this.receivePacketHandler = oReceivePacketHandler;
    }

    @Override
    public void run()
    {
        // oParam comes from the base class and must hold an AcknowledgementMessageHandler, since
        // SendingThreadFunction casts its argument to that type.
        SendingThreadFunction(oParam);
    }

    private void SendingThreadFunction(Object threadContext)
    {
        int iSleepTime = 50;
        try
        {
            mEDSListener.UpdateHostApp("SendingThread started execution. Corresponding tempus device ID: " + this.receivePacketHandler.GetTempusInfo().iDeviceID, LogType.WarnLog);
            // A missing config value falls back to 50 ms, the same as the initial value.
            iSleepTime = mEDSListener.mFileConfig.ReceivedDataHandlingThreadSleepTime == null ? 50 : mEDSListener.mFileConfig.ReceivedDataHandlingThreadSleepTime;
            AcknowledgementMessageHandler acknowledgementMessageHandler = (AcknowledgementMessageHandler) threadContext;
            long iDiff;
            long iCurrTick = System.currentTimeMillis();
            long iLastAckSentTick = System.currentTimeMillis();
            long lastTickCount = System.currentTimeMillis();

            while (!mEDSListener.mCloseAllClientThreads)
            {
                iCurrTick = System.currentTimeMillis();
                if (receivePacketHandler.getStopThread())
                    break;

                iCurrTick = System.currentTimeMillis();
                iDiff = iCurrTick - iLastAckSentTick;
                if (iDiff >= iSleepTime)
                {
                    // The acknowledgement goes out on every elapsed interval whether or not
                    // response data was sent; only a successful send restarts the interval.
                    boolean bSent = receivePacketHandler.SendResponseDataMessage();
                    // send acknowledgement to the tempus box
                    acknowledgementMessageHandler.SendMessage(receivePacketHandler.GetTempusInfo().clone(),mEDSListener.udpClient);
                    if (bSent)
                        iLastAckSentTick = System.currentTimeMillis();
                    else
                    {
                        // After a failed send the timer is not reset, so once this full-interval
                        // wait ends the next pass tries again at once.
                        receivePacketHandler.sendEvent.Reset();
                        receivePacketHandler.sendEvent.WaitOne(iSleepTime);
                    }
                }
                else
                {
                    receivePacketHandler.sendEvent.Reset();
                    // Waits only for the remainder: with a 50 ms interval and 20 ms elapsed it
                    // waits 30 ms, or less if sendEvent is raised.
                    receivePacketHandler.sendEvent.WaitOne(iSleepTime - (int)iDiff);
                }

                if (receivePacketHandler.IsDisconnectCompletelyProcessed())
                    break;

                iCurrTick = System.currentTimeMillis();
                // Emits a trace heartbeat at most once every 5 seconds.
                if (iCurrTick - lastTickCount > 5000)
                {
                    lastTickCount = System.currentTimeMillis();
                    mEDSListener.UpdateHostApp("SendingThreadFunction running. ", LogType.TraceLog ,false);
                }
            }
        }
        catch (Exception ex)
        {
            mEDSListener.UpdateHostApp("SendingThreadFunction has stopped execution; Reason: " + ex.getMessage(), LogType.ErrorLog);
            receivePacketHandler.stopThread = true;
            mEDSListener.RemoveTempusHandlerInstance(receivePacketHandler);
        }

        setStopped(true);
        mEDSListener.UpdateHostApp("SendingThread stopped execution. Corresponding tempus device ID: " + this.receivePacketHandler.GetTempusInfo().iDeviceID, LogType.WarnLog);
    }
}
