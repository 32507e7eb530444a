package QuateTo.Common;

/**
 * class used for direct, public and global use.
 */
public class TPLCommon { 	
    public static final String DateTimeFormatStringForFileName = "yyyy-MM-dd_HH-mm-ss";
    public static final short TransactionBlockSize = 4096;
    public static final int ResponseTimeOutInSec = 1800; // 30 mins
    public static final int ReceivedUDPPacketThreadSleepTime = 25;
    public static final int ReceivedDataHandlingThreadSleepTime = 50;
    // Time in Seconds
    public static final int DataReceiveTimeout = 20; 
    /**
     * These constants are short, so their values must stay within 32767.
     */
    public static final short MaxPacketSizeInBytes = 1399;
    /**
     * Chunks are 100 bytes smaller than a packet: 1399 - 100 = 1299 bytes.
     */
    public static final short MaxChunkSizeInBytes = MaxPacketSizeInBytes - 100;
    public static final short SlidingWindowSize = 10;
    //Time in milli second
    public static final short ThreadLiveLoggingTick = 5000;
    //Time in milli second
    public static final int MaxDataProcessingTimeInMS = 20 * 60 * 1000;
    // Timeout in seconds for DTLS handshake
    public static final int DTLSHandshakeTimeOutInSec = 1;
	public static final int LogLevels = 0;
	public static final int ProtocolType = 2;    
}
