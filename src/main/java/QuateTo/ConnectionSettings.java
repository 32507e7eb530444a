/*
 * Holds connection options as public fields that callers set directly. The constructor fills
 * defaults for the timing, packet-size, window, protocol, handshake and logging fields. toString
 * renders the whole object as JSON through JSONParser.
 */
package QuateTo;

import GARDETEC.Core.JSONParser;

public class ConnectionSettings
{
    public String Name;

    public String Password;

    public int Port;

    public String Encryption;

    public String Cipher;

    public String Key;

    public String IV;

    public String IntegrationMode;

    public int MaxConcurrentConnections;

    public String IPAddr;

    public boolean EnableEncryption;

    /**
     * The boxed Integer and Short fields accept null, unlike the int fields, even though the
     * constructor gives each one a value.
     */
    public Integer ReceivedUDPPacketThreadSleepTime = null;

    public Integer ReceivedDataHandlingThreadSleepTime = null;

    public Integer DataReceivedTimeOut = null;

    public Short MaxPacketSize = null;

    public Short MaxChunkSize = null;

    public Short SlidingWindowSize = null;

    public int ProtocolType;

    public int DTLSHandshakeTimeOut;

    public int LogLevels;
    
    public ConnectionSettings()
    {
        ReceivedUDPPacketThreadSleepTime = 25;
        ReceivedDataHandlingThreadSleepTime = 50;
        DataReceivedTimeOut = 20;
        MaxPacketSize = 1399;
        // The default chunk size is 100 below the default packet size: 1299 against 1399.
        MaxChunkSize = 1299;
        SlidingWindowSize = 10;
        ProtocolType = 2;
        DTLSHandshakeTimeOut = 1;
        LogLevels = 0;
    }

    @Override
    public String toString()
    {
        return JSONParser.GetJSON(this);
    }
}
