package QuateTo;

import GARDETEC.Core.JSONParser;
import GARDETEC.Core.Parser;

import QuateTo.Log.LogType;

public class EventsHandler extends ThreadedListenerBase
{
    /// <summary> Device number of monitor that instance contain. </summary>
    private int deviceNo;

    /// <summary> Message that will be fired to consumer. </summary>
    private String message;

    /// <summary> Parser to construct JSON </summary>
    private Parser parser = new JSONParser();

    /// <summary> Constructor </summary>
    /// <param name="deviceNo"> Device number of monitor that instance contain. </param>
    /// <param name="strMessage"> Message text. </param>
    public EventsHandler(int deviceNo, String strMessage)
    {
        this.deviceNo = deviceNo;
        this.message = strMessage;
    }

    /// <summary> Passes the event message to the calling application. </summary>
    @Override
    public void run()
    {
        try
        {
            this.dispatchEvent(this.message);
        }
        catch (Exception exception)
        {
            logger.LogMessage(new StringBuilder("EventsHandlerThread exception occurred. Exception Message - ").append(exception.getMessage()).toString(), LogType.ErrorLog);
        }
    }

    /// <summary> Dispatching event. </summary>
    /// <param name="strMessage"> Message text. </param>
    private void dispatchEvent(String strMessage)
    {
        if (receiver != null)
        {
            receiver.onEventsReceived(deviceNo, strMessage);
        }
    }
}
