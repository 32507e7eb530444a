package QuateTo.chunk;

import QuateTo.Endpoint;
import QuateTo.Log.ILog;
import QuateTo.Log.LogType;
import QuateTo.Log.TempusLogger;

/// <summary>
/// The UDP sending service which sends the response back
/// to the Tempus Device
/// </summary>
public class PacketSender
{

    /// <summary>
    /// Instance of Log
    /// </summary>
    private static ILog logger = TempusLogger.GetInstance().GetLogger();


    /// <summary>
    /// Reference of the tempus listener
    /// </summary>
    private static UdpListener edsListener;

    /// <summary>
    /// Used to manage Receiving chunk queue
    /// </summary>
    private ReceivingChunkQueues chunkQueues;

    private volatile boolean isRunningField;

    public final boolean isRunning()
    {
        return isRunningField;
    }
    public final void setRunning( boolean value)
    {
        isRunningField = value;
    }


    /// <summary>
    /// Temp Info
    /// </summary>
    private EndpointData tempInfo;

    /// <summary>
    /// Constructor for Response sender
    /// </summary>
    /// <param name="objEDSListener"></param>
    /// <param name="chunkqueues"></param>
    /// <param name="tempusinfo"></param>
    /// <param name="acknowledgementMessageHandler"></param>
    public PacketSender(UdpListener objEDSListener, ReceivingChunkQueues chunkqueues, EndpointData tempusinfo, ChunkQueueManager acknowledgementMessageHandler)
    {
        edsListener = objEDSListener;
        chunkQueues = chunkqueues;
        tempInfo = tempusinfo;
        setRunning(false);
    }

    /// <summary>
    /// Builds the response packet for the endpoint
    /// </summary>
    /// <returns></returns>
    public final ResponsePacketInfo getResponsePacketInfo()
    {
       ResponsePacketInfo responsePacketInfo = chunkQueues.createResponsePacket(tempInfo);
       return responsePacketInfo;
    }


    /// <summary>
    /// Send packet through plain udp
    /// </summary>
    /// <param name="objUDPPacket"></param>
    /// <param name="udpClient"></param>
    /// <param name="epSender"></param>
    /// <returns></returns>
    public static int sendPacket(DataPacket objUDPPacket, UdpClient udpClient, Endpoint epSender)
    {
        byte[] responsePacket = null;
        int sent = 0;
        try
        {
            objUDPPacket.updateCrc();
            responsePacket = objUDPPacket.toBytesWithCrc();
            if (responsePacket != null && responsePacket.length > 0)
            {
                sent = edsListener.sendResponse(responsePacket, epSender);
            }
            responsePacket = null;
        }
        catch (Exception ex)
        {
            String strError = "Exception while Sending UDP Packet; Reason: " + ex.getMessage();
            edsListener.log(strError, LogType.ErrorLog);
        }

        return sent;
    }

    /// <summary>
    /// Stop the PacketSender
    /// </summary>
    public final void stop()
    {
        setRunning(false);

        chunkQueues.clearDisconnect();
    }


}
