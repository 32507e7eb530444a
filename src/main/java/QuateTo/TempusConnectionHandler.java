package QuateTo;

import GARDETEC.Model.DeviceInfo;

import QuateTo.Log.LogType;

public class TempusConnectionHandler extends ThreadedListenerBase
{
    /// <summary> Connection start of the monitor that connected. </summary>
    private DeviceInfo connectionStart;

    /// <summary> Constructor </summary>
    /// <param name="connectionStart"> Connection start message. </param>
    public TempusConnectionHandler(DeviceInfo connectionStart)
    {
        this.connectionStart = connectionStart;
    }

    /// <summary> Tells the calling application that a monitor connected. </summary>
    @Override
    public void run()
    {
        try
        {
            if (receiver != null)
            {
                receiver.onTempusConnection(connectionStart.statusCode, connectionStart.serialNumber);
            }
        }
        catch (Exception exception)
        {
            logger.LogMessage(new StringBuilder("TempusConnectionHandlerThread exception occurred. Exception Message - ").append(exception.getMessage()).toString(), LogType.ErrorLog);
        }
    }
}
