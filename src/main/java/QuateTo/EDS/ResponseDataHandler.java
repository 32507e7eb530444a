/*
 * Pairs a ReceivingChunkQueues with its own copy of the connection's TempusInfo to build response
 * packets, and sends serialized packets through the listener. CreateResponseDataPacket passes a
 * fresh clone of that info on each call, and SendUDPPacket sets the CRC before serializing. The
 * disconnect-response flag starts false, and ResetDisconnectInfo clears it again along with the
 * disconnect queue.
 */
package QuateTo.EDS;

import QuateTo.IPEndPoint;
import QuateTo.Log.ILog;
import QuateTo.Log.LogType;
import QuateTo.Log.TempusLogger;

public class ResponseDataHandler 
{
    private static ILog log = TempusLogger.GetInstance().GetLogger();
    private ReceivingChunkQueues recvchunkqueues;
    private TempusInfo objTempusInfo = new TempusInfo();
    /**
     * Static, so each new handler replaces the listener that SendUDPPacket uses for every
     * instance.
     */
    private static EDSListener mEDSListener;
    public volatile boolean disconnectResponseSent;
    
   
  

    public final boolean getDisconnectResponseSent()
    {
        return disconnectResponseSent;
    }

    public final void setDisconnectResponseSent(boolean value)
    {
        disconnectResponseSent = value;
    }

    public ResponseDataHandler(EDSListener objEDSListener,ReceivingChunkQueues chunkqueues, TempusInfo tempusinfo, AcknowledgementMessageHandler acknowledgementMessageHandler)
    {
        mEDSListener = objEDSListener;
        recvchunkqueues = chunkqueues;
        objTempusInfo  = tempusinfo.clone();
        this.setDisconnectResponseSent(false);
      
    }

    public final ResponsePacketInfo CreateResponseDataPacket()
    {
    	ResponsePacketInfo responsePacketInfo = recvchunkqueues.CreateResponseDataPacket(objTempusInfo.clone());
	return responsePacketInfo;
    }
    
    public static int SendUDPPacket(UDPPacket objUDPPacket,UdpClient udpClient,IPEndPoint epSender)
    {
    	// Stays 0 when serialization gives null or empty bytes, or when an exception is logged;
    	// otherwise it holds what the listener's Send returns.
    	int iSent = 0;
    	try
    	{
    		objUDPPacket.SetCRC();
            byte[] responsePacket = objUDPPacket.GetBytes();
            
            if (responsePacket != null && responsePacket.length > 0)
            {
               iSent = mEDSListener.Send(responsePacket, epSender);
       
	    }
    	}
    	catch(Exception ex)
        {
    		mEDSListener.UpdateHostApp("Exception while Sending UDP Packet; Reason: " + ex.getMessage(),LogType.ErrorLog);
        }
    	return iSent;
    }
    
    public final void ResetDisconnectInfo()
    {
    	setDisconnectResponseSent(false);
        recvchunkqueues.ResetDisconnectInfo();    
    }
}
