/*
 * Runs a UDP listener that binds to an endpoint taken from the configuration, receives datagrams
 * asynchronously, queues each one with its sender, and routes parsed packets either to discovery
 * handling or to a per-device ReceivePacketHandler. Received data goes from ReceiveCallback or
 * AddReceivedDataInfo into queueReceivedDataInfo, with a signal on receiveSocketEvent.
 * HandleUDPPacket takes one ReceivedDataInfo, checks its length and CRC, and dispatches it by the
 * type of the first chunk. TempusHandlerInstanceMap keeps one entry per device ID, is guarded by
 * locking the list itself, and is capped at MaxConcurrentConnections. Logging and status go
 * through UpdateHostApp and UpdateStatus, which feed the logger, optional handlers and the static
 * ApplicationState.
 */
package QuateTo.EDS;

import GARDETEC.Core.ArrayList;
import GARDETEC.Core.Date;
import GARDETEC.Core.GC;
import GARDETEC.Core.OutputStreamWriter;

import QuateTo.AddressFamily;
import QuateTo.ApplicationState;
import QuateTo.AutoResetEvent;
import QuateTo.BinaryReader;
import QuateTo.ConnectionState;
import QuateTo.Dns;
import QuateTo.ErrorState;
import QuateTo.FileConfig;
import QuateTo.IAsyncResult;
import QuateTo.IListenerStatusEventHandler;
import QuateTo.ILogEventHandler;
import QuateTo.IPAddress;
import QuateTo.IPEndPoint;
import QuateTo.Log.ILog;
import QuateTo.Log.LogType;
import QuateTo.Log.TempusLogger;
import QuateTo.Log.TransferError;
import QuateTo.SocketError;
import QuateTo.SocketException;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;

import tangible.DotNetToJavaStringHelper;
import tangible.RefObject;

/**
 * Implements Closeable, so close() or try-with-resources runs Dispose(true), which closes the UDP
 * client once.
 */
public class EDSListener implements Closeable {
	
    /**
     * Thread objects this listener creates: the start thread in Start, the stop thread in Stop,
     * and a new data handler thread on each successful ReceiveUDPPacket call.
     */
    private StartServerThread objStartServerThread;
    private StopServerThread objStopServerThread;
    private ReceiveDataHandlerThread objReceiveDataHandlerThread;
    /**
     * Taken from the logger singleton when the instance is built, so every message from this
     * listener goes to the same logger.
     */
    private ILog log = TempusLogger.GetInstance().GetLogger();

    /**
     * Optional; while it is null, UpdateHostApp writes only to the logger.
     */
    private ILogEventHandler logEventHandler;

    public final void SetLogEventHandler(ILogEventHandler logEventHandler)
    {
        this.logEventHandler = logEventHandler;
    }

    /**
     * Static, so it is shared by every EDSListener instance, and the last call to
     * SetListenerStatusEventHandler sets it for all of them.
     */
    private static IListenerStatusEventHandler iListenerStatusEventHandler;

    public static void SetListenerStatusEventHandler(IListenerStatusEventHandler listenerStatusEventHandler)
    {
        EDSListener.iListenerStatusEventHandler = listenerStatusEventHandler;
    }

    /**
     * Supplies IPAddr, Port, Name, MaxConcurrentConnections and Location to the methods below;
     * SetConfig replaces it.
     */
    public FileConfig mFileConfig;
    /**
     * Guarded by locking the list itself; Start empties it and adds the start thread, and
     * ReceiveUDPPacket appends the data handler thread.
     */
    public ArrayList<Thread> mListClientThread = new ArrayList<Thread>();
    /**
     * Volatile because it is written here (true in Stop and ResetTemupsListener, false in Start)
     * and read from other threads.
     */
    public volatile boolean mCloseAllClientThreads = false;

    /**
     * Auto-reset signal raised once for each packet added to queueReceivedDataInfo, outside the
     * queue lock.
     */
    public AutoResetEvent receiveSocketEvent = new AutoResetEvent(false);
    /**
     * Start and Stop both branch on this flag; the only assignment in this class is the false set
     * in ResetTemupsListener.
     */
    public volatile boolean mIsRunning = false;

    /**
     * Searched linearly by device ID, or by handler reference when removing; every access here
     * locks the list first, because receive, removal and status calls can come from different
     * threads.
     */
    private ArrayList<TempusHandlerInstanceMapEntry> TempusHandlerInstanceMap = new ArrayList<TempusHandlerInstanceMapEntry>();
    /**
     * FIFO of received datagrams with their senders; offers happen under a lock on the list
     * itself.
     */
    public LinkedList<ReceivedDataInfo> queueReceivedDataInfo = new LinkedList<ReceivedDataInfo>();
    /**
     * Stays null until ReceiveMessages binds it, and Send, ReceiveCallback and Dispose all use it.
     */
    public UdpClient udpClient = null;
    /**
     * Created in the constructor, so the streaming setters and the requested-data accessors work
     * only on a constructed listener.
     */
    private RequestedDataBits requestedDataBits;

    public final int getRequestedData() {			 
    	return requestedDataBits.requestedData;
    }

	public final void setRequestedData (int value){
		requestedDataBits.requestedData = value;
	}

    /**
     * Latch that stops MaxNumConnectionExceeded from being reported for every rejected packet;
     * RemoveTempusHandlerInstance clears it once the entry count drops to one below the limit.
     */
    private boolean MaxConnectionExceedMsgDisplayed = false;

    public final void SetVitalLiveStreamingFlag(boolean vitalLiveStreaming)
    {
        requestedDataBits.SetVitalLiveStreamingFlag(vitalLiveStreaming);
    }

    public final void SetWaveformStreamingFlag(boolean waveformStreamingFlag)
    {
        requestedDataBits.SetWaveformStreamingFlag(waveformStreamingFlag);
    }

    /**
     * SetConfig runs first, so the configuration has encryption forced on before anything else
     * uses it.
     */
    public EDSListener(FileConfig pConfig)
    {
        SetConfig(pConfig);
        requestedDataBits = new RequestedDataBits();
    }

    /**
     * Drops every device entry without calling StopThreads on the handlers, unlike
     * RemoveTempusHandlerInstance and StopUDPDataProcessingThreads.
     */
    public final void Reset()
    {
        synchronized (TempusHandlerInstanceMap)
        {
            TempusHandlerInstanceMap.clear();
        }
    }

    public final void SetConfig(FileConfig pConfig)
    {
        mFileConfig = pConfig;
        // Overwrites whatever the configuration held, and changes the FileConfig object the caller
        // passed in.
        mFileConfig.EnableEncryption = true;
    }

    /**
     * Only acts when mIsRunning is false; otherwise it logs an error and starts nothing.
     */
    public final void Start()
    {
        if (!mIsRunning)
        {
            mCloseAllClientThreads = false;
            objStartServerThread = new StartServerThread(this);
            synchronized (mListClientThread)
            {
                // removeRange over the full size, 0 to iCount, empties the list, so afterwards it
                // holds only the new start thread.
                int iCount = mListClientThread.size();
                mListClientThread.removeRange(0, iCount + 0);
                mListClientThread.add(objStartServerThread);
            }
            
            // The thread is started after the lock on mListClientThread is released, so the new
            // thread can take that lock itself.
            objStartServerThread.start();
        }
        else
        {
        	UpdateHostApp("Tempus Listner already running.", LogType.ErrorLog);
        }
    }
    
    /**
     * Tells client threads to close, marks the listener as stopped, reports a warning, then blocks
     * the caller for 5000 ms.
     */
    public final void ResetTemupsListener()
    {
        mCloseAllClientThreads = true;
        mIsRunning = false;
        UpdateHostApp("ServerStartedError", LogType.WarnLog);
        GARDETEC.Core.Thread.sleepNoException(5000L);

    }
    /**
     * Builds the bind endpoint from IPAddr in a fixed order: blank or "any" (any case) gives the
     * wildcard address; "localhost" (any case) gives loopback; a literal IP is parsed directly;
     * anything else is resolved as a host name through GetIPAddress. Each case uses the configured
     * port. For example, "ANY " trims to "ANY" and binds to all interfaces. It returns null when a
     * host name yields no usable IPv4 address or that address fails to parse.
     */
    public final IPEndPoint GetLocalEndPoint()
    {
        IPEndPoint localEP = null;

        if ((mFileConfig.IPAddr.trim().length() == 0) || (mFileConfig.IPAddr.trim().toUpperCase().equals("ANY")))
        {
            localEP = new IPEndPoint(IPAddress.Any, mFileConfig.Port);
        }
        else if (mFileConfig.IPAddr.trim().toLowerCase().equals("localhost"))
        {
            localEP = new IPEndPoint(IPAddress.Loopback, mFileConfig.Port);
        }
        else
        {
            IPAddress ip = null;
            
            // RefObject carries the out value of TryParse; ip is read back from argValue after the
            // call.
            RefObject<IPAddress> ipRef = new RefObject<IPAddress>(ip);
            boolean parsed = IPAddress.TryParse(mFileConfig.IPAddr, ipRef);
            ip = ipRef.argValue;
            if (parsed)
            {
                localEP = new IPEndPoint(ip, mFileConfig.Port);
            }
            else
            {
                // GetIPAddress returns the first non-loopback IPv4 address of the host, or an
                // empty string, and the empty case leaves localEP null.
                String strIP = GetIPAddress(mFileConfig.IPAddr);
                if (!DotNetToJavaStringHelper.isNullOrEmpty(strIP))
                {
                   
                	RefObject<IPAddress> ipRef2 = new RefObject<IPAddress>(ip);
                	boolean parsed2 = IPAddress.TryParse(strIP, ipRef2);
                	ip = ipRef2.argValue;
                	if (parsed2)
                    {
                        localEP = new IPEndPoint(ip, mFileConfig.Port);
                    }
                }
            }
        }
        // ReceiveMessages treats a null result as failure and creates no socket.
        return localEP;
    }

    public final boolean EDSListenerRunning()
    {
        return mIsRunning;
    }
    
    /**
     * Binds the socket and starts the first asynchronous receive. Only when that succeeds does it
     * create, register and start a ReceiveDataHandlerThread; on failure it returns false and
     * starts no thread.
     */
    public final boolean ReceiveUDPPacket()
    {
        boolean success = false;
        if (ReceiveMessages())
        {
            objReceiveDataHandlerThread = new ReceiveDataHandlerThread(this);
            // The priority is assigned through the class name, so it goes to the class-level
            // field, not to this instance.
            ReceiveDataHandlerThread.Priority = 6;
            synchronized (mListClientThread)
            {
                mListClientThread.add(objReceiveDataHandlerThread);
            }
            objReceiveDataHandlerThread.start();
            success = true;
        }
        return success;
    }

    /**
     * Adds an externally supplied packet in the same way ReceiveCallback does: enqueue under the
     * queue lock, then signal. Any exception is logged and not rethrown.
     */
    public final void AddReceivedDataInfo(ReceivedDataInfo recvdDataInfo)
    {
        try
        {
            synchronized (queueReceivedDataInfo)
            {
                queueReceivedDataInfo.offer(recvdDataInfo);
            }
            receiveSocketEvent.Set();
        }
        catch (Exception ex)
        {
            UpdateHostApp("Exception at AddReceivedDataInfo; Reason: " + ex.getMessage(), LogType.ErrorLog);
        }
    }

    /**
     * Completes one asynchronous receive, queues the datagram with its sender, and starts the next
     * receive, so receiving keeps going one datagram at a time. When udpClient.Client is null it
     * does nothing, including not starting another receive.
     */
    private void ReceiveCallback(IAsyncResult ar)
    {
        try
        {
            if (udpClient.Client != null)
            {
                // Placeholder only; EndReceive replaces it through the reference with the actual
                // sender.
                IPEndPoint epSender = new IPEndPoint(IPAddress.Any, mFileConfig.Port);
                
                RefObject<IPEndPoint> epSenderRef = new RefObject<IPEndPoint>(epSender);
                byte[] dataReceived = udpClient.EndReceive(ar, epSenderRef);
                
                epSender = epSenderRef.argValue;
                // A null result is not queued, but the next receive is still started below.
                if (dataReceived != null)
                {
                    ReceivedDataInfo recvdDataInfo = new ReceivedDataInfo();
                    recvdDataInfo.setSenderEndPoint(epSender);
                    recvdDataInfo.setReceivedBytes(dataReceived);

                    //Add into queue
                    synchronized (queueReceivedDataInfo)
                    {
                        queueReceivedDataInfo.offer(recvdDataInfo);
                    }

                    //Signal for a packet in queue
                    receiveSocketEvent.Set();
                }

                //Begin receiving data again
                udpClient.BeginReceive(new AsyncCallback<EDSListener>(this),null);
            }
        }
        catch (SocketException SockEx)
        {
            // Three outcomes: ConnectionReset logs and starts another receive; Interrupted ends
            // quietly without starting another receive; every other socket error sets
            // UnhandledSystemException and ConnectionState.Error and stops receiving.
            if (SockEx.SocketErrorCode == SocketError.ConnectionReset)
            {
                UpdateHostApp("Connnection Reset Socket Exception at ReceiveCallback; Reason: " + SockEx.getMessage(), LogType.ErrorLog);   // Connnection is reset due to ICMP port unreachable message receive, continue receiving
                udpClient.BeginReceive(new AsyncCallback<EDSListener>(this),null);
            }
            else if (SockEx.SocketErrorCode == SocketError.Interrupted)  // Socket has been closed, do not take action
            {
            }
            else  // For all other types of SocketException, notify and stop receiving
            {
                UpdateHostApp("Socket Exception at ReceiveCallback; Reason: " + SockEx.getMessage(), LogType.ErrorLog);
                UpdateStatusErrorState(ErrorState.UnhandledSystemException, ConnectionState.Error);
            }
        }
        catch (Exception ex)
        {
            UpdateHostApp("Exception at ReceiveCallback; Reason: " + ex.getMessage(), LogType.ErrorLog);
            UpdateStatusErrorState(ErrorState.UnhandledSystemException, ConnectionState.Error);
        }
    }

    /**
     * Creates the UdpClient on the resolved endpoint, sets the socket options, and issues the
     * first BeginReceive. It returns true only when every step completes without an exception.
     */
    private boolean ReceiveMessages()
    {
        boolean success = false;
        try
        {
            IPEndPoint localEP = GetLocalEndPoint();
            if (localEP != null)
            {
                udpClient = new UdpClient(localEP);
                // 1 * 1024 * 1024 = 1,048,576 bytes of socket receive buffer.
                udpClient.Client.ReceiveBufferSize = 1 * 1024 * 1024;
                int IOC_IN = 0x80000000;
                int IOC_VENDOR = 0x18000000;
                int SIO_UDP_CONNRESET = IOC_IN | IOC_VENDOR | 12;

                //Prevent UDP connection reset (error code 10054) on Windows
                udpClient.Client.IOControl(SIO_UDP_CONNRESET,new byte[1], null);
                
                //Receive data
                udpClient.BeginReceive(new AsyncCallback<EDSListener>(this),null);
                success = true;
            }
        }
        catch (SocketException SockEx)
        {
            // For these two codes it returns false without logging anything.
            if (SockEx.SocketErrorCode == SocketError.ConnectionReset || SockEx.SocketErrorCode == SocketError.Interrupted)  // Connnection is reset due to ICMP port unreachable message receive, continue receiving
            {
            }
            else
            {
                UpdateHostApp("Socket Exception at ReceiveMessages; Reason: " + SockEx.getMessage(), LogType.ErrorLog);
                success = false;
            }
        }
        catch (Exception ex)
        {
            success = false;
            UpdateHostApp("Exception at ReceiveMessages; Reason: " + ex.getMessage(), LogType.ErrorLog);
        }
        return success;
    }

    /**
     * Rejects datagrams that are not longer than the fixed header size, then parses the packet and
     * compares the stored CRC with the computed one. If they match, the first chunk's type picks
     * the route: 6 goes to service discovery, 10 to DTLS discovery, and any other type to the
     * handler for the packet's device ID. Any exception is logged and sets the global error state.
     */
    public final void HandleUDPPacket(ReceivedDataInfo recvdDataInfo)
    {
        try
        {
            // The comparison is strict, so a datagram of exactly getFixedPacketSize() bytes counts
            // as invalid length.
            if (recvdDataInfo.getReceivedBytes().length > UDPPacket.getFixedPacketSize())
            {
                ByteArrayInputStream mStream = new ByteArrayInputStream(recvdDataInfo.getReceivedBytes());
                BinaryReader reader = new BinaryReader(mStream);
                UDPPacket udpPacket = new UDPPacket();
                udpPacket.Read(reader);
                ReceivePacketHandler recvdPacketHandler = null;
                PacketInfo packetInfo = new PacketInfo();
                packetInfo.Packet = udpPacket;
                packetInfo.EndPoint = recvdDataInfo.getSenderEndPoint();
                TempusInfo tempusinfo = null;
                if (udpPacket.CRC == udpPacket.GetCRC())
                {
                    if (udpPacket.Chunks.length > 0)
                    {
                        // Service discovery request
                        if (udpPacket.Chunks[0].Type == 6)
                        {
                            IPEndPoint epSender = recvdDataInfo.getSenderEndPoint();
                            
                            RefObject<IPEndPoint> epSenderRef = new RefObject<IPEndPoint>(epSender);
                            RefObject<UDPPacket> udpPacketRef = new RefObject<UDPPacket>(udpPacket);
                            HandleServiceDiscoveryPacket(epSenderRef,udpPacketRef);
                            epSender = epSenderRef.argValue;
                            udpPacket = udpPacketRef.argValue;
                        }
                        // DTLS discovery request
                        else if (udpPacket.Chunks[0].Type == 10)
                        {
                        	
                            IPEndPoint epSender = recvdDataInfo.getSenderEndPoint();
                            RefObject<IPEndPoint> epSenderRef2 = new RefObject<IPEndPoint>(epSender);
                            RefObject<UDPPacket> udpPacketRef2 = new RefObject<UDPPacket>(udpPacket);
                            HandleDTLSDiscoveryPacket(epSenderRef2,udpPacketRef2);
                            epSender = epSenderRef2.argValue;
                            udpPacket = udpPacketRef2.argValue;
                        }
                        else
                        {
                        	
                            tempusinfo = new TempusInfo();
                            // The lookup gets its own clone, so the sender set on tempusinfo here
                            // is not shared with the lookup's copy.
                            tempusinfo = GetTempusInfo(udpPacket).clone();
                            tempusinfo.epSender = recvdDataInfo.getSenderEndPoint();
                            recvdPacketHandler = GetReceivePacketHandler(tempusinfo.clone());
                            // No handler exists for this device ID yet, so a new one is created
                            // only while the entry count is below MaxConcurrentConnections.
                            if (recvdPacketHandler == null)
                            {
                                if (IsConnectionAcceptable())
                                {
                                    // The new entry records the sender, device ID and incident
                                    // GUID. The handler receives a clone of that info, and the map
                                    // stores a clone of the entry.
                                    TempusHandlerInstanceMapEntry entry = new TempusHandlerInstanceMapEntry();
                                    entry.tempusinfo.epSender = recvdDataInfo.getSenderEndPoint();
                                    entry.tempusinfo.iDeviceID = tempusinfo.iDeviceID;
                                    entry.tempusinfo.IncidentGUID = tempusinfo.IncidentGUID;
                                    recvdPacketHandler = new ReceivePacketHandler(this);
                                    recvdPacketHandler.settempusInfo(entry.tempusinfo.clone());
                                    entry.ReceivedPacketHandlerInstance = recvdPacketHandler;
                                    synchronized (TempusHandlerInstanceMap)
                                    {
                                        TempusHandlerInstanceMap.add(entry.clone());
                                        UpdateHostApp("Data received from new client:" + recvdDataInfo.getSenderEndPoint(), LogType.WarnLog, false);
                                    }
                                    // The first packet is queued before the handler's threads are
                                    // launched, so it is waiting when they start.
                                    recvdPacketHandler.AddPacketIntoQueue(packetInfo);
                                    recvdPacketHandler.LaunchThreads();
                                    // This only logs; the non-initial packet has already been
                                    // queued to the new handler above.
                                    if (!IsInitalMessage(udpPacket))
                                    {
                                        UpdateHostApp("Other than initial message(type= " + udpPacket.Chunks[0].Type + ") ignored as connection start message has not come yet for the tempus id: " + tempusinfo.iDeviceID + "(" + tempusinfo.epSender.toString() + ")", LogType.WarnLog);
                                    }
                                }
                                else
                                {
                                    // The limit is reported once through WriteTransferStatus, and
                                    // later rejected packets stay silent until the latch is
                                    // cleared.
                                    if (MaxConnectionExceedMsgDisplayed == false)
                                    {
                                        WriteTransferStatus(TransferError.MaxNumConnectionExceeded);
                                        MaxConnectionExceedMsgDisplayed = true;
                                    }
                                }
                            }
                            else
                            {
                                // Known device: the packet goes straight to that device's existing
                                // handler queue.
                                recvdPacketHandler.AddPacketIntoQueue(packetInfo);
                            }
                        }
                    }
                    else
                    {
                        UpdateHostApp("Packet does not have any chunk.", LogType.TraceLog);
                    }
                }
                else
                {
                    // The CRC-error reply is sent to the sender before the failure is logged.
                    HandlePacketCRCError(packetInfo.EndPoint);
                    UpdateHostApp("UDP packet received has CRC error for End point. " + recvdDataInfo.getSenderEndPoint().Address + ":" + recvdDataInfo.getSenderEndPoint().Port, LogType.TraceLog);
                }
            }
            else
            {
                UpdateHostApp("UDP packet received with invalid length for port no. " + recvdDataInfo.getSenderEndPoint().Port, LogType.TraceLog);
            }
        }
        catch (Exception ex)
        {
            UpdateHostApp("Exception while parsing UDP packet; Reason: " + ex.getMessage(), LogType.ErrorLog);
            UpdateStatusErrorState(ErrorState.UnhandledSystemException, ConnectionState.Error);
        }
    }

    private boolean IsInitalMessage(UDPPacket udpPacket)
    {
        return udpPacket.IsConnectionStartPresent();
    }
    
    /**
     * Resolves the name through DNS and returns the first IPv4 address that is not loopback. For
     * example, a host resolving to a loopback address and then a LAN IPv4 address gives the LAN
     * one. It returns an empty string when no address qualifies or when resolution throws.
     */
    private String GetIPAddress(String strMachineName)
    {
        String strIP = "";
        try
        {
            IPAddress[] arrIPs = Dns.GetHostAddresses(strMachineName);

            for (IPAddress ip : arrIPs)
            {
                if (ip.AddressFamily_2 == AddressFamily.InterNetwork)
                {
                    if (!IPAddress.IsLoopback(ip))
                    {
                        strIP = ip.toString();
                        break;
                    }
                }
            }
        }
        catch (Exception ex)
        {
            UpdateHostApp("Exception while resolving the ip address; Reason: " + ex.getMessage(), LogType.ErrorLog);
        }
        return strIP;
    }

    /**
     * Builds the discovery reply text as the local host's IPv4 address, a "|" separator, then the
     * configured Name. It returns an empty string if the host name or address cannot be resolved.
     */
    public final String GetUDPBroadcastResponse()
    {
        String strIP = "";
        try
        {
            strIP = GetIPAddress(InetAddress.getLocalHost().getHostName());
        }
        catch (UnknownHostException ex)
        {
            UpdateHostApp("Exception while resolving the host name; Reason: " + ex.getMessage(), LogType.ErrorLog);
        }
        String strResponse = "";
        if (!DotNetToJavaStringHelper.isNullOrEmpty(strIP))
        {
            strResponse = strIP + "|" + mFileConfig.Name;
        }
        else
        {
            UpdateHostApp("Failed to get the system IP address", LogType.TraceLog);
        }
            
        return strResponse;
    }

    /**
     * Returns true at once when not running. Otherwise it raises the close flag, starts the stop
     * thread and returns false, which means shutdown has begun but is not finished.
     */
    public final boolean Stop()
    {
        if (!mIsRunning)
        {
            return true;
        }

        mCloseAllClientThreads = true;
        objStopServerThread = new StopServerThread(this);
        objStopServerThread.start();

        return false;
    }

    /**
     * Calls StopThreads on every handler while holding the map lock, then waits 2500 ms outside
     * the lock. Entries stay in the map.
     */
    public final void StopUDPDataProcessingThreads()
    {
        synchronized (TempusHandlerInstanceMap)
        {
            for (TempusHandlerInstanceMapEntry entry : TempusHandlerInstanceMap)
            {
                entry.ReceivedPacketHandlerInstance.StopThreads();
            }
        }
        // Give the handler threads time to stop
        GARDETEC.Core.Thread.sleepNoException(2500L);
    }

    /**
     * The check is strictly less than: with MaxConcurrentConnections = 3 and 3 entries it returns
     * false, so the limit equals the largest number of devices allowed.
     */
    public final boolean IsConnectionAcceptable()
    {
        boolean bAccept = false;
        synchronized (TempusHandlerInstanceMap)
        {
            if (TempusHandlerInstanceMap.size() < mFileConfig.MaxConcurrentConnections)
            {
                bAccept = true;
            }
        }

        return bAccept;
    }

    /**
     * Removes the first registered thread whose id equals iThreadID; if no thread matches, nothing
     * changes.
     */
    private void RemoveThread(int iThreadID)
    {
        synchronized (mListClientThread)
        {
            for (int i = 0; i < mListClientThread.size(); i++)
            {
                if (mListClientThread.get(i).getId() == iThreadID)
                {
                    mListClientThread.remove(i);
                    UpdateHostApp(">>>Client thread closed: thread id = " + Thread.currentThread().getId(), LogType.TraceLog);
                    break;
                }
            }
        }
    }

    /**
     * Returns a snapshot of device IDs as strings, in map order, taken under the map lock so the
     * size and the reads agree.
     */
    public final String[] GetActiveDevices()
    {
        synchronized (TempusHandlerInstanceMap)
        {
            String[] activeDevices = new String[TempusHandlerInstanceMap.size()];
            for (int index = 0; index < TempusHandlerInstanceMap.size(); index++)
            {
                activeDevices[index] = String.valueOf(TempusHandlerInstanceMap.get(index).tempusinfo.iDeviceID);
            }
            return activeDevices;
        }
    }

    /**
     * Does nothing while no status handler is set. Calls are serialized on the handler object, so
     * concurrent listeners sharing the static handler do not overlap.
     */
    public final void UpdateStatus(int iCode, String strInfo)
    {
        if (iListenerStatusEventHandler != null)
        {
        	synchronized(iListenerStatusEventHandler)
        	{
        		iListenerStatusEventHandler.ListenerStatusMessage(iCode, strInfo);
            }
        }
     
    }

    /**
     * Writes to the logger, then to the log event handler if one is set. If either throws, it
     * appends one timestamped line to DebugLog.txt under the configured Location; exceptions from
     * that fallback write are not caught.
     */
    public final void UpdateHostApp(String text, LogType eLogType)
    {
        try
        {
            log.LogMessage(text, eLogType);
            if (logEventHandler != null)
            {
            	synchronized (logEventHandler)
            	{
            		logEventHandler.AddLogText(text);
                }            	
            }
        }
        catch (Exception ex)
        {
            String debugLogFilePath = mFileConfig.Location + "/DebugLog.txt";
            String logText = Date.ToLongDateString() + " " + Date.ToLongTimeString() + " Crashed while writing log or update window, Ex = " + ex.getMessage() + "\r\n";

            
            OutputStreamWriter streamWriter = new OutputStreamWriter(debugLogFilePath);
    
            streamWriter.write(logText + System.lineSeparator());
            streamWriter.flush();
            streamWriter.close();
            
        }
    }
    /**
     * Same as the two-argument version, but text reaches the log event handler only when
     * WriteToClientListBox is true; with false it goes to the logger alone.
     */
    public final void UpdateHostApp(String text, LogType eLogType, boolean WriteToClientListBox)
    {
        try
        {
            log.LogMessage(text, eLogType);
            if (WriteToClientListBox && logEventHandler != null)
            {
            	synchronized (logEventHandler)
            	{
                    logEventHandler.AddLogText(text);
                }            	
            }
        }
        catch (Exception ex)
        {
            String debugLogFilePath = mFileConfig.Location + "/DebugLog.txt";
            String logText = Date.ToLongDateString() + " " + Date.ToLongTimeString() + " Crashed while writing log or update window, Ex = " + ex.getMessage() + "\r\n";

            OutputStreamWriter streamWriter = new OutputStreamWriter(debugLogFilePath);

            streamWriter.write(logText + System.lineSeparator());
            streamWriter.flush();
            streamWriter.close();
            
        }
    }

    /**
     * Reports the status only, without touching ApplicationState.
     */
    public final void UpdateStatus(ErrorState eState)
    {
        UpdateStatus(eState.Code, eState.Description);
    }

    /**
     * Also records the error state in the static ApplicationState, where every listener sees it.
     */
    public final void UpdateStatusAndError(ErrorState errorState)
    {
        UpdateStatus(errorState.Code, errorState.Description);
        ApplicationState.ErrorState_2 = errorState;
    }

    /**
     * Records both the error state and the connection state globally, as the exception paths in
     * the receive code do.
     */
    public final void UpdateStatusErrorState(ErrorState errorState, ConnectionState connectionState)
    {
        UpdateStatus(errorState.Code, errorState.Description);
        ApplicationState.ErrorState_2 = errorState;
        ApplicationState.ConnectionState_2 = connectionState;
    }

    /**
     * Codes are compared as strings before parsing, so "999" and "000" are dropped, and a code
     * such as "123" is reported as the integer 123.
     */
    public final void UpdateStatus(TransferError error)
    {
        //Codes 999 and 000 are not reported
        if (!error.getCode().equals("999") && !error.getCode().equals("000")) {
            UpdateStatus(Integer.parseInt(error.getCode()), error.getDescription());
        }
    }

    /**
     * Copies the device number and GUID out of the packet. If that throws, the exception is logged
     * and a partly filled TempusInfo is returned rather than null.
     */
    private TempusInfo GetTempusInfo(UDPPacket udpPacket)
    {
        TempusInfo tempusInfo = new TempusInfo();
        try
        {
            tempusInfo.iDeviceID = udpPacket.DeviceNumber;
            tempusInfo.IncidentGUID = udpPacket.GUID;
        }
        catch (Exception ex)
        {
            UpdateHostApp("Exception while extracting Tempus information from the UDP packet; Reason: " + ex.getMessage(), LogType.ErrorLog);
        }
        return tempusInfo;
    }

    /**
     * Matches on device ID only; sender endpoint and GUID are not compared, so a known device
     * sending from a new address or with a new GUID reuses its existing handler. Returns null when
     * no entry matches.
     */
    private ReceivePacketHandler GetReceivePacketHandler(TempusInfo tempusInfo)
    {
        ReceivePacketHandler recvdPacketHandler = null;
        try
        {
            //Check if tempus id exists in the handler list or not.
            synchronized (TempusHandlerInstanceMap)
            {
                for (TempusHandlerInstanceMapEntry entry : TempusHandlerInstanceMap)
                {
                    if (entry.tempusinfo.iDeviceID == tempusInfo.iDeviceID)
                    {
                        recvdPacketHandler = entry.ReceivedPacketHandlerInstance;
                        break;
                    }
                }
            }
        }
        catch (Exception ex)
        {
            UpdateHostApp("Exception while checking Tempus information from the packet; Reason: " + ex.getMessage(), LogType.ErrorLog);
        }
        return recvdPacketHandler;
    }

    /**
     * Passes the discovery packet to the existing handler for the packet's device ID, if there is
     * one; with no handler it does nothing.
     */
    private void HandleDiscovery(IPEndPoint epSender, UDPPacket udpPacket)
    {
        TempusInfo tempusInfo = new TempusInfo();
        tempusInfo = GetTempusInfo(udpPacket).clone();
        tempusInfo.epSender = epSender;
        ReceivePacketHandler recvdPacketHandler = null;
        recvdPacketHandler = GetReceivePacketHandler(tempusInfo.clone());
        if (recvdPacketHandler != null)
        {
            recvdPacketHandler.HandleDiscovery(udpPacket);
        }
    }

    /**
     * After any handler processing, it serializes the packet as it now stands and sends it back to
     * the sender as the reply. A send count of 0, or an empty packet, is logged as not sent.
     */
    private void HandleDTLSDiscoveryPacket(RefObject<IPEndPoint> epSender, RefObject<UDPPacket> udpPacket)
    {
        try
        {
           
        	UpdateHostApp("DTLS Discovery message received", LogType.TraceLog);
            HandleDiscovery(epSender.argValue, udpPacket.argValue);
            byte[] responsePacket = udpPacket.argValue.GetBytes();
            int iSent = 0;
            if ((responsePacket != null) && (responsePacket.length > 0))
            {
                iSent = Send(responsePacket, epSender.argValue);
            }
            if (iSent > 0)
            {
                UpdateHostApp("DTLS Discovery response UDP message sent to " + epSender.argValue.Address.toString(), LogType.WarnLog);
            }
            else
            {
                UpdateHostApp("DTLS Discovery response UDP message not sent", LogType.ErrorLog);
            }
             
        }
        catch (Exception ex)
        {
            UpdateHostApp("Exception while handling DTLS Discovery packet; Reason: " + ex.getMessage(), LogType.ErrorLog);
        }
    }

    /**
     * Replaces the first chunk's payload with the UTF-8 bytes of the "address|Name" reply, sets
     * the chunk length, recomputes the CRC and sends the packet back. For example, a 20-byte reply
     * gives ChunkLength 20 and a 20-byte payload. An empty reply sends nothing and logs a warning.
     */
    private void HandleServiceDiscoveryPacket(RefObject<IPEndPoint> epSender, RefObject<UDPPacket> udpPacket)
    {
        try
        {
            UpdateHostApp("Discovery message received", LogType.TraceLog);
            HandleDiscovery(epSender.argValue, udpPacket.argValue);
            //Get discovery response
            String strResponse = GetUDPBroadcastResponse();

            if (!DotNetToJavaStringHelper.isNullOrEmpty(strResponse))
            {
                byte[] response = strResponse.getBytes(StandardCharsets.UTF_8);
                udpPacket.argValue.Chunks[0].ChunkLength = (short) response.length;
                udpPacket.argValue.Chunks[0].setPayload(new byte[udpPacket.argValue.Chunks[0].ChunkLength]);
                // Copies exactly the new payload length, which was sized from response.length, so
                // the whole reply fits with no padding.
                System.arraycopy(response,0, udpPacket.argValue.Chunks[0].getPayload(), 0, udpPacket.argValue.Chunks[0].getPayload().length);

                // The CRC must be recomputed after the payload changes; otherwise the receiver's
                // CRC comparison, like the one in HandleUDPPacket, would fail.
                udpPacket.argValue.SetCRC();
                byte[] responsePacket = udpPacket.argValue.GetBytes();
                int iSent = 0;
                if ((responsePacket != null) && (responsePacket.length > 0))
                {
                    iSent = Send(responsePacket, epSender.argValue);
                }

                if (iSent > 0)
                {
                    UpdateHostApp("DTLS Discovery response UDP message sent " + strResponse, LogType.WarnLog);
                }
                else
                {
                    UpdateHostApp("Discovery response UDP message not sent", LogType.ErrorLog);
                }
            }else
            {
            	 UpdateHostApp("Invalid discovery response message", LogType.WarnLog);
            }
        }
        catch (Exception ex)
        {
            UpdateHostApp("Exception while handling Discovery packet; Reason: " + ex.getMessage(), LogType.ErrorLog);

        }
    }

    /**
     * Sends the whole array to the endpoint through the bound client and returns the byte count
     * that the client reports.
     */
    public final int Send(byte[] responsePacket, IPEndPoint epSender)
    {
        return udpClient.Send(responsePacket, responsePacket.length, epSender);
    }

    /**
     * Reports the status (codes 999 and 000 are skipped by UpdateStatus) and logs the code and
     * description. Any exception is logged at debug level instead of being thrown.
     */
    public final void WriteTransferStatus(TransferError error)
    {
        try
        {
            UpdateStatus(error);
            UpdateHostApp(error.getCode() + " " + error.getDescription(), LogType.WarnLog);
        }
        catch (Exception oException)
        {
            UpdateHostApp("Failed to write transfer status.", LogType.DebugLog);
            UpdateHostApp(oException.getMessage(), LogType.DebugLog);
        }
    }

    /**
     * Finds the entry by handler reference, not by device ID, and removes it. It clears the
     * max-connection latch once the count equals MaxConcurrentConnections - 1 (for example 4 when
     * the limit is 5), then stops the handler's threads. Iteration ends with break right after the
     * removal, so the loop never continues over the changed list.
     */
    public final void RemoveTempusHandlerInstance(ReceivePacketHandler receivedpacketinstance)
    {
        synchronized (TempusHandlerInstanceMap)
        {
            for (TempusHandlerInstanceMapEntry entry : TempusHandlerInstanceMap)
            {
                if (entry.ReceivedPacketHandlerInstance == receivedpacketinstance)
                {
                    TempusHandlerInstanceMap.remove(entry);
                    if (MaxConnectionExceedMsgDisplayed == true)
                    {
                        if (TempusHandlerInstanceMap.size() == (mFileConfig.MaxConcurrentConnections - 1))
                        {
                            WriteTransferStatus(TransferError.MaxConnsWithInLimit);
                            MaxConnectionExceedMsgDisplayed = false;
                        }
                        else
                        {
                            UpdateHostApp("MaxConnectionExceedMsgDisplayed == true but Active connection is" + TempusHandlerInstanceMap.size(), LogType.DebugLog);
                        }
                    }
                    receivedpacketinstance.StopThreads();
                    ClearClient(receivedpacketinstance.gettempusInfo().epSender);
                    break;
                }
            }
        }
    }

    private void ClearClient(IPEndPoint iPEndPoint)
    {
    }

    public final void ClearPreviousClients(IPEndPoint iPEndPoint)
    {
    }

    /**
     * Applies the monitoring status to the first handler whose device ID matches; an unknown
     * device number does nothing.
     */
    public final void ConfigureStreaming(int deviceNumber, int monitoringStatus)
    {
        synchronized (TempusHandlerInstanceMap)
        {
            for (TempusHandlerInstanceMapEntry entry : TempusHandlerInstanceMap)
            {
                if (entry.tempusinfo.iDeviceID == deviceNumber)
                {
                    entry.ReceivedPacketHandlerInstance.ConfigureStreaming(monitoringStatus);
                    break;
                }
            }
        }
    }

    /**
     * Answers a CRC failure by sending the fixed error packet from AcknowledgementMessageHandler
     * to the sender. Failures are logged and never thrown, so HandleUDPPacket carries on to its
     * own log line.
     */
    private void HandlePacketCRCError(IPEndPoint epSender)
    {
        try
        {
            UpdateHostApp("EDS Packet CRC error", LogType.TraceLog);
            
            UDPPacket udpPacket = AcknowledgementMessageHandler.GetEDSCRCErrorPacket();
            byte[] responsePacket = udpPacket.GetBytes();
            int iSent = 0;
            if ((responsePacket != null) && (responsePacket.length > 0))
            {
                iSent = Send(responsePacket, epSender);
            }
            if (iSent > 0)
            {
                UpdateHostApp("EDS Packet CRC error response UDP message sent: ", LogType.TraceLog);
            }
            else
            {
                UpdateHostApp("EDS Packet CRC error response UDP message not sent", LogType.TraceLog);
            }
        }
        catch (Exception ex)
        {
            UpdateHostApp("Exception while handling EDS Packet CRC error packet; Reason: " + ex.getMessage(), LogType.ErrorLog);
        }
    }

	/**
	 * Disposes managed resources and then tells the GC helper to skip finalization for this
	 * object.
	 */
	@Override
	public final void close() throws IOException {
		Dispose(true);
		GC.SuppressFinalize(this);
		}

	
	/**
	 * Makes Dispose idempotent, so a second close() returns immediately.
	 */
	private boolean disposed = false;

    /**
     * With disposing true it drops the receive event and closes the UDP client; with false it only
     * marks the object disposed.
     */
    protected void Dispose(boolean disposing)
    {
        if (disposed)
        {
            return;
        }

        if (disposing)
        {
            receiveSocketEvent=null;
            if (udpClient != null)
            {
                udpClient.Close();
            }
        }

        disposed = true;
    }
	
}
