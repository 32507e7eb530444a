package QuateTo;

import QuateTo.Log.LogType;

public class RTDisplaySpecHandler extends ThreadedListenerBase
{
    /// <summary> Device number of monitor that instance contain. </summary>
    private int deviceNo;

    /// <summary> Message that will be fired to consumer. </summary>
    private String message;

    /// <summary> Constructor </summary>
    /// <param name="deviceNo"> Device number of monitor that instance contain. </param>
    /// <param name="strMessage"> Message text. </param>
    public RTDisplaySpecHandler(int deviceNo, String strMessage)
    {
        this.deviceNo = deviceNo;
        this.message = strMessage;
    }

    /// <summary> Passes the real time display spec message to the calling application. </summary>
    @Override
    public void run()
    {
        try
        {
            if (receiver != null)
            {
                receiver.onRTDisplaySpecReceived(deviceNo, message);
            }
        }
        catch (Exception exception)
        {
            logger.LogMessage(new StringBuilder("RTDisplaySpecHandlerThread exception occurred. Exception Message - ").append(exception.getMessage()).toString(), LogType.ErrorLog);
        }
    }
}
