package QuateTo;

import GARDETEC.Core.JSONParser;
import GARDETEC.Core.Parser;
import GARDETEC.Model.NamedEvent;

import QuateTo.Log.LogType;

public class TempusDisconnectionHandler extends ThreadedListenerBase
{
    /// <summary> Device number of monitor that instance contain. </summary>
    private int deviceNo;

    /// <summary> Disconnect message of the monitor. </summary>
    private NamedEvent disconnect;

    /// <summary> Parser to construct JSON </summary>
    private Parser parser = new JSONParser();

    /// <summary> Constructor </summary>
    /// <param name="deviceNo"> Device number of monitor that instance contain. </param>
    /// <param name="disconnect"> Disconnect message. </param>
    public TempusDisconnectionHandler(int deviceNo, NamedEvent disconnect)
    {
        this.deviceNo = deviceNo;
        this.disconnect = disconnect;
    }

    /// <summary> Passes the disconnect message, as JSON, to the calling application. </summary>
    @Override
    public void run()
    {
        try
        {
            if (receiver != null)
            {
                receiver.onTempusDisconnection(deviceNo, parser.getText(disconnect, false));
            }
        }
        catch (Exception exception)
        {
            logger.LogMessage(new StringBuilder("TempusDisconnectionHandlerThread exception occurred. Exception Message - ").append(exception.getMessage()).toString(), LogType.ErrorLog);
        }
    }
}
