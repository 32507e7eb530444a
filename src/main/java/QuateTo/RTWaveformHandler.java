package QuateTo;

import QuateTo.Log.LogType;

public class RTWaveformHandler extends ThreadedListenerBase
{
    /// <summary> Device number of monitor that instance contain. </summary>
    private int deviceNo;

    /// <summary> Message that will be fired to consumer. </summary>
    private String message;

    /// <summary> Constructor </summary>
    /// <param name="deviceNo"> Device number of monitor that instance contain. </param>
    /// <param name="strMessage"> Message text. </param>
    public RTWaveformHandler(int deviceNo, String strMessage)
    {
        this.deviceNo = deviceNo;
        this.message = strMessage;
    }

    /// <summary> Passes the real time waveform message to the calling application. </summary>
    @Override
    public void run()
    {
        try
        {
            if (receiver != null)
            {
                receiver.onRTWaveformReceived(deviceNo, message);
            }
        }
        catch (Exception exception)
        {
            logger.LogMessage(new StringBuilder("RTWaveformHandlerThread exception occurred. Exception Message - ").append(exception.getMessage()).toString(), LogType.ErrorLog);
        }
    }
}
