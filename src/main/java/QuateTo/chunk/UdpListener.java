/*
 * Receives UDP datagrams on an endpoint built from a FileConfig, validates each packet's CRC and
 * routes it to one ReceivePacketHandler per device number, capped at the configured connection
 * count. Discovery, DTLS-discovery and CRC-failed packets are answered here directly through the
 * same socket. Received datagrams go into receivedQueue, and eventSignal is set after each one;
 * processReceivedData then parses one queued item. The connections list is shared across threads
 * and every access locks on it. openSocket must run before anything that sends, since udpSocket is
 * only assigned in bindSocket, and close releases the socket.
 */
package QuateTo.chunk;

import GARDETEC.Core.ArrayList;
import GARDETEC.Core.GC;

import QuateTo.AddressFamily;
import QuateTo.ApplicationState;
import QuateTo.BinaryReader;
import QuateTo.Endpoint;
import QuateTo.Environment;
import QuateTo.ErrorState;
import QuateTo.ExecutorRegistry;
import QuateTo.FileConfig;
import QuateTo.IListenerStatusEventHandler;
import QuateTo.ILogEventHandler;
import QuateTo.IpAddress;
import QuateTo.Marker;
import QuateTo.NetworkHelper;
import QuateTo.ResetEvent;
import QuateTo.ServiceState;
import QuateTo.SocketErrorException;
import QuateTo.SocketErrorKind;
import QuateTo.Log.ErrorCode;
import QuateTo.Log.ILog;
import QuateTo.Log.LogType;
import QuateTo.Log.TempusLogger;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;

import tangible.DotNetToJavaStringHelper;
import tangible.RefObject;

public class UdpListener implements Closeable {
  // Fields
  private ServerStartThread startThread;
  private ServerStopThread stopThread;
  private ReceiveDataThread serverThread;
  private ILog logger;
  private ILogEventHandler logEventHandler;
  public final void setLogEventHandler( ILogEventHandler value)
  {
    logEventHandler = value;
  }

  private static IListenerStatusEventHandler statusEventHandler;
  public static void setStatusEventHandler( IListenerStatusEventHandler value)
  {
    statusEventHandler = value;
  }

  // Properties
  public FileConfig config;

  // Fields
  public ArrayList<Thread> threads;
  /**
   * Volatile so threads other than the caller of stopListener or beginStop see the request without
   * extra locking.
   */
  public volatile boolean stopRequested;
  /**
   * Set after every enqueue into receivedQueue, so a thread waiting on it wakes with at least one
   * item already queued.
   */
  public ResetEvent eventSignal;

  // Properties
  private volatile boolean running;
  /**
   * Reads the volatile running flag, so the value is current across threads.
   */
  public final boolean isRunning()
  {
    return running;
  }
  public final void setRunning(boolean value)
  {
    running = value;
  }

  // Fields
  private ArrayList<ThreadContext> connections;
  /**
   * The initializer is redundant because the constructor assigns a fresh list again. Offers and
   * reads of this queue synchronize on the list itself.
   */
  public LinkedList<EndpointPacketData> receivedQueue = new LinkedList<EndpointPacketData>();
  public UdpClient udpSocket = null;
  private StreamingFlags settings;

  // Properties
  public final int getSettingsValue() {
    // The streaming options are packed into one int inside StreamingFlags. This getter and the
    // setter below expose the raw value, while the boolean accessors change single options.
    return settings.flags;
  }
  public final void setSettingsValue(int value) {
    settings.flags = value;
  }

  /**
   * Makes the max-connections error show once until a removal brings the count back to one below
   * the limit.
   */
  private boolean maxConnectionMessageDisplayed;

  public final void setVitalLiveStreaming(boolean vitalLiveStreaming)
  {
    settings.setVitalLiveStreaming(vitalLiveStreaming);
  }
  public final void  setWaveformStreaming(boolean waveformStreamingFlag)
  {
    settings.setWaveformStreaming(waveformStreamingFlag);
  }
  public final void setPatientDataStreaming(boolean patientDataStreamingFlag)
  {
    settings.setPatientDataStreaming(patientDataStreamingFlag);
  }

  public final boolean isVitalLiveStreaming()
  {
    return settings.isVitalLiveStreaming();
  }
  public final boolean isWaveformStreaming()
  {
    return settings.isWaveformStreaming();
  }
  public final boolean isPatientDataStreaming()
  {
    return settings.isPatientDataStreaming();
  }

  // Constructors
  public UdpListener(FileConfig pConfig)
  {
    // setConfig runs before settings is created, so nothing in setConfig may touch settings.
    threads = new ArrayList<Thread>();
    stopRequested = false;
    eventSignal = new ResetEvent(false);
    connections = new ArrayList<ThreadContext>();
    receivedQueue = new LinkedList<EndpointPacketData>();
    udpSocket = null;
    maxConnectionMessageDisplayed = false;
    logger = TempusLogger.GetInstance().GetLogger();
    setConfig(pConfig);
    settings = new StreamingFlags();
  }

  // Methods
  public final void clearConnections()
  {
    synchronized (connections)
    {
      connections.clear();
    }
  }
  public final void setConfig(FileConfig pConfig)
  {
    config = pConfig;
    // Mutates the caller's FileConfig object, so encryption stays enabled on it even after this
    // listener is gone.
    config.EnableEncryption = true;
  }
  public final void startListener()
  {
    // Only a stopped listener can start, and a second call while running just logs an error.
    if (!isRunning())
    {
      setRunning(true);
      stopRequested = false;
      // Start the server start thread
      startThread = new ServerStartThread(this);
      synchronized (threads)
      {
        int iCount = threads.size();
        // Empties the list, so it holds only the threads of the current run, starting with the
        // start thread.
        threads.removeRange(0, iCount + 0);
        threads.add(startThread);
      }
      startThread.start();
    }
    else
    {
      log("Tempus Listner already running.", LogType.ErrorLog);
    }
  }
  public final void stopListener(boolean bWait)
  {
    stopRequested = true;
    log("ServerStartedError", LogType.WarnLog);

    if (bWait)
    {
      // The wait is a fixed 5 seconds, and running is cleared only after it.
      GARDETEC.Core.Thread.sleepNoException(5000);
    }
    setRunning(false);
  }

  public final Endpoint createLocalEndPoint()
  {
    Endpoint localEP = null;
    // Rules are applied in order: blank or "any" in any case binds all interfaces, "localhost"
    // binds loopback, then a literal IP, then DNS. A null IPAddr throws on trim, and bindSocket
    // catches that as a failure.
    if (config.IPAddr.trim().length() == 0 || config.IPAddr.trim().toUpperCase().equals("ANY"))
    {
      localEP = new Endpoint(IpAddress.ANY, config.Port);
    }
    else if (config.IPAddr.trim().toLowerCase().equals("localhost"))
    {
      localEP = new Endpoint(IpAddress.loopbackBytes, config.Port);
    }
    else
    {
      IpAddress ip = null;
      // Check if the Config has an IP address
      RefObject<IpAddress> ipRef = new RefObject<>(ip);
      boolean parsed = IpAddress.tryParse(config.IPAddr, ipRef);
      ip = ipRef.argValue;
      if (parsed)
      {
        localEP = new Endpoint(ip, config.Port);
      }
      else
      {
        // If not then go for another round with DNS resolution
        String strIP = resolveIpAddress(config.IPAddr);
        if (!DotNetToJavaStringHelper.isNullOrEmpty(strIP))
        {
          RefObject<IpAddress> resolvedRef = new RefObject<>(ip);
          boolean resolved = IpAddress.tryParse(strIP, resolvedRef);
          ip = resolvedRef.argValue;
          if (resolved)
          {
            localEP = new Endpoint(ip, config.Port);
          }
        }
      }
      ip = null;
    }
    // May be null when neither parsing nor resolution produced an address.
    return localEP;
  }

  public final boolean isActive()
  {
    return running;
  }

  public final boolean openSocket()
  {
    boolean success = false;

    if (bindSocket())
    {
      // The receive thread starts only for protocol type 2. The socket is bound and receiving for
      // any type, and success is true either way.
      if (config.ProtocolType == 2)
      {
        startServerThread();
      }
      success = true;
    }
    return success;
  }

  public final void startServerThread()
  {
    this.serverThread = new ReceiveDataThread(this);
    // The thread gets priority 6, one above the normal Java priority of 5.
    this.serverThread.setPriority(6);
    synchronized (this.threads)
    {
      this.threads.add(this.serverThread);
    }
    this.serverThread.start();
  }

  public final void addReceivedData(EndpointPacketData recvdDataInfo)
  {
    try
    {
      synchronized (this.receivedQueue)
      {
        this.receivedQueue.offer(recvdDataInfo);
      }
      // Set outside the queue lock, after the offer has completed.
      this.eventSignal.set();
    }
    catch (Exception ex)
    {
      log("Exception at AddReceivedDataInfo; Reason: " + ex.getMessage(), LogType.ErrorLog);
    }
  }

  /**
   * Handles a completed UDP receive, queues the data and restarts receiving.
   *
   * @param ar
   */
  private void handleReceive(Marker ar)
  {
    try
    {
      // When the socket is gone, no new receive is armed, so the receive loop ends here.
      if (this.udpSocket.socket != null)
      {
        // Seeds the sender reference with the ANY address; receive replaces it with the real
        // sender.
        Endpoint epSender = new Endpoint(IpAddress.ANY, this.config.Port);

        // Read data into the buffer.
        RefObject<Endpoint> senderRef = new RefObject<>(epSender);
        byte[] dataReceived = this.udpSocket.receive(ar, senderRef);
        epSender = senderRef.argValue;
        if (dataReceived != null)
        {
          EndpointPacketData recvdDataInfo = new EndpointPacketData();
          recvdDataInfo.setEndpoint(epSender);
          recvdDataInfo.setData(dataReceived);

          synchronized (this.receivedQueue)
          {
            this.receivedQueue.offer(recvdDataInfo);
          }
          this.eventSignal.set();
        }
        // Restart listening for a datagram from
        // anywhere
        //
        this.udpSocket.startReceiving(new ReceiveTask<>(this), null);
        dataReceived = null;
      }
    }
    catch (SocketErrorException SockEx)
    {
      if (SockEx.errorCode == SocketErrorKind.ConnectionReset)
      {
        log("Connnection Reset Socket Exception at ReceiveCallback; Reason: " + SockEx.getMessage(),
                LogType.ErrorLog);
        //
        // This exception will raised if the remote host went down unexpectedly.
        //
        // Restart listening for a datagram from anywhere
        //
        this.udpSocket.startReceiving(new ReceiveTask<>(this),null);
      }
      else if (SockEx.errorCode != SocketErrorKind.Interrupted)
      {
        log("Socket Exception at ReceiveCallback; Reason: " + SockEx.getMessage(), LogType.ErrorLog);
        setErrorAndConnectionState(ErrorState.UnhandledSystemException, ServiceState.error);
      }
    }
    catch (Exception ex)
    {
      log("Exception at ReceiveCallback; Reason: " + ex.getMessage(), LogType.ErrorLog);
      setErrorAndConnectionState(ErrorState.UnhandledSystemException, ServiceState.error);

    }
  }

  /**
   * Open Receiver Socket Object for Receiving data from clients
   */
  private boolean bindSocket()
  {
    boolean success = false;

    try
    {
      // Create a new client, making sure the IP address is used.
      Endpoint localEP = createLocalEndPoint();
      if (localEP != null)
      {
        this.udpSocket = new UdpClient(localEP);
        // The receive buffer is 1 MiB (1048576 bytes).
        this.udpSocket.socket.receiveBufferSize = 1048576;
        //
        // Start receiving packets
        //
        int IOC_IN = 0x80000000;
        int IOC_VENDOR = 0x18000000;
        // ORs to 0x9800000C, which is sent with a one-byte zero buffer before receiving starts.
        int SIO_UDP_CONNRESET = IOC_IN | IOC_VENDOR | 12;
        this.udpSocket.socket.handleIoControl(SIO_UDP_CONNRESET, new byte[1], null);

        this.udpSocket.startReceiving(new ReceiveTask<>(this), null);
        success = true;
      }
    }
    catch (SocketErrorException SockEx)
    {
      // Reset and interrupt errors are not logged here, and success stays false for them.
      if (SockEx.errorCode != SocketErrorKind.ConnectionReset && SockEx.errorCode != SocketErrorKind.Interrupted)
      {
        log("Socket Exception at ReceiveMessages; Reason: " + SockEx.getMessage(), LogType.ErrorLog);
        success = false;
      }
    }
    catch (Exception ex)
    {
      success = false;
      log("Exception at ReceiveMessages; Reason: " + ex.getMessage(), LogType.ErrorLog);
    }

    return success;
  }

  public final void processReceivedData(EndpointPacketData recvdDataInfo)
  {
    try
    {
      ByteArrayInputStream ms;
      BinaryReader reader;
      QueuedPacket packetInfo;
      DataPacket udpPacket;

      // A datagram must be strictly longer than the fixed header length. One of exactly that
      // length is logged as invalid and dropped.
      if (recvdDataInfo.getData().length > DataPacket.fixedLength())
      {
        //
        // Data received from client:  Determine who sent the data
        //                             Create a stream and pass it to the binary reader
        //                             Pass the reader to read the packet.
        //
        ms = new ByteArrayInputStream(recvdDataInfo.getData());
        reader = new BinaryReader(ms);
        udpPacket = new DataPacket();
        udpPacket.parse(reader);

        packetInfo = new QueuedPacket();
        packetInfo.packet = udpPacket;
        packetInfo.source = recvdDataInfo.getEndpoint();

        // Only packets whose stored CRC matches the recomputed one are routed; failures get a
        // CRC-error reply sent to the source.
        if (udpPacket.crc == udpPacket.computeCrc())
        {
          if (udpPacket.chunks.length > 0)
          {
            // Routing looks only at the first chunk's type: 6 is discovery, 10 is DTLS discovery,
            // and any other type is device data.
            if (udpPacket.chunks[0].type == 6) // Discovery
            {
              Endpoint epSender = recvdDataInfo.getEndpoint();
              handleDiscovery(new RefObject<>(epSender), new RefObject<>(udpPacket));
            }
            else if (udpPacket.chunks[0].type == 10) // 0x0a -> DTLSDiscovery
            {
              Endpoint epSender = recvdDataInfo.getEndpoint();
              handleDtlsDiscovery(new RefObject<>(epSender), new RefObject<>(udpPacket));
            }
            else
            {
              EndpointData tempusinfo = extractTempusInfo(udpPacket);
              // update the endpoint from the UDP packet info
              tempusinfo.endpoint = recvdDataInfo.getEndpoint();

              // Handlers are keyed by device number only. A known device sending from a new
              // address goes to its existing handler, while the entry keeps the address it was
              // created with.
              ReceivePacketHandler recvdPacketHandler = findHandler(tempusinfo);

              if (recvdPacketHandler == null)
              {
                // Example: with MaxConcurrentConnections 4 and four devices connected, a fifth new
                // device is refused. MAX_CONNECTIONS_EXCEEDED is reported once, and the packet is
                // dropped.
                if (canAcceptConnection())
                {
                  ThreadContext entry = new ThreadContext();
                  entry.data = new EndpointData();
                  entry.data.endpoint = recvdDataInfo.getEndpoint();
                  entry.data.deviceNumber = tempusinfo.deviceNumber;
                  entry.data.guid = tempusinfo.guid;

                  recvdPacketHandler = new ReceivePacketHandler(this);
                  recvdPacketHandler.setDevice(entry.data);
                  entry.handler = recvdPacketHandler;
                  synchronized (connections)
                  {
                    connections.add(entry);
                    logWithOptionalClient("Data received from new client:" + recvdDataInfo.getEndpoint().ip + ":" +
                                    recvdDataInfo.getEndpoint().port,
                            LogType.WarnLog, false);
                  }
                  // checked before the packet is handed on: its handler drops the chunks once handled
                  if (!isPacketComplete(udpPacket))
                  {
                    log("Other than initial message(type= " + udpPacket.chunks[0].type +
                            ") ignored as connection start message has not come yet for the tempus id: " +
                            tempusinfo.deviceNumber + "(" + tempusinfo.endpoint.toString() + ")", LogType.WarnLog);
                  }
                  // A new handler gets the first packet queued before its threads are launched, so
                  // that packet is waiting when processing starts.
                  recvdPacketHandler.enqueuePacket(packetInfo);
                  // Dropping the local reference leaves the packet owned by the handler's queue.
                  packetInfo = null;

                  recvdPacketHandler.launchThreads();

                }
                else
                {
                  if (!this.maxConnectionMessageDisplayed)
                  {
                    reportTransferError(ErrorCode.MAX_CONNECTIONS_EXCEEDED);
                    this.maxConnectionMessageDisplayed = true;
                  }
                }
              }
              else
              {
                recvdPacketHandler.enqueuePacket(packetInfo);
                packetInfo = null;
              }

              recvdPacketHandler = null;
            }

          }
          else
          {
            log("Packet does not have any chunk.", LogType.TraceLog);
          }
        }
        else
        {
          // Send CRC error response;
          handleCrcError(packetInfo.source);

          log("UDP packet received has CRC error for End point. " + recvdDataInfo.getEndpoint().ip + ":" + recvdDataInfo.getEndpoint().port, LogType.TraceLog);
        }
        ms = null;
        reader = null;
        udpPacket = null;
      }
      else
      {
        log("UDP packet received with invalid length for port no. " + recvdDataInfo.getEndpoint().port,
                LogType.TraceLog);
      }
    }
    catch (Exception ex)
    {
      log("Exception while parsing UDP packet; Reason: " + ex.getMessage(), LogType.ErrorLog);
      // Any parse failure, such as a truncated body, puts the whole service into the error state,
      // not just this connection.
      setErrorAndConnectionState(ErrorState.UnhandledSystemException, ServiceState.error);
    }
  }

  private boolean isPacketComplete(DataPacket udpPacket)
  {
    return udpPacket.hasConnectionStart();
  }

  private String resolveIpAddress(String strMachineName)
  {
    String strIP = "";

    try
    {
      // Returns the string form of the first InterNetwork address that the isValid check lets
      // through, or an empty string when none is found or resolution throws.
      IpAddress[] arrIPs = NetworkHelper.resolveHost(strMachineName);
      for (IpAddress ip : arrIPs)
      {
        if (ip.family == AddressFamily.InterNetwork)
        {
          if (!IpAddress.isValid(ip))
          {
            strIP = ip.toString();
            break;
          }
        }
      }
    }
    catch (Exception ex)
    {
      log("Exception while resolving the ip address; Reason: " + ex.getMessage(), LogType.ErrorLog);
    }
    return strIP;

  }

  public final String getAddressResponse()
  {
    // Resolves this machine's own name with the same rules as configured host names.
    String strIP = resolveIpAddress(Environment.MachineName);
    String strResponse = "";

    if (!DotNetToJavaStringHelper.isNullOrEmpty(strIP))
    {
      strResponse = strIP + "|" + config.Name;
    }
    else
    {
      log("Failed to get the system IP address", LogType.TraceLog);
    }
    return strResponse;

  }

  /// <summary>
  /// Starts the stop thread unless a start or stop is already in progress
  /// </summary>
  /// <returns>A value true, indicates the listener was already processing</returns>
  public final boolean beginStop()
  {
    // When running is already true, this returns true without starting a stop thread. Otherwise it
    // sets running and stopRequested, starts the stop thread and returns false.
    if ((isRunning()))
    {
      log("Stop Listener is already processing.", LogType.TraceLog);
      return true;
    }

    setRunning(true);
    stopRequested = true;

    stopThread = new ServerStopThread(this);
    stopThread.start();

    return false;
  }

  public final void disconnectAll()
  {
    synchronized (this.connections)
    {
      // Each handler is told to stop, but the entries stay in the list. The fixed 2.5-second sleep
      // afterwards gives the handlers time to wind down.
      for (ThreadContext entry : this.connections)
      {
        entry.handler.stopProcessing();
      }
    }

    GARDETEC.Core.Thread.sleepNoException(2500);
  }

  public final boolean canAcceptConnection()
  {
    boolean bAccept = false;
    synchronized (connections)
    {
      // The comparison is strict, so a limit of 0 refuses every new device.
      if (connections.size() < config.MaxConcurrentConnections)
      {
        bAccept = true;
      }
    }
    return bAccept;
  }

  public final String[] getActiveDevices()
  {
    synchronized (connections)
    {
      // The snapshot is built under the lock, so size and contents match. Each element is a device
      // number as a string.
      String[] activeDevices = new String[connections.size()];
      for (int index = 0; index < connections.size(); index++)
      {
        activeDevices[index] = String.valueOf(connections.get(index).data.deviceNumber);
      }
      return activeDevices;
    }
  }

  public final void notifyStatus(int iCode, String strInfo)
  {
    if (statusEventHandler != null)
    {
      // Locks on the handler object, so status messages from different threads reach it one at a
      // time.
      synchronized (statusEventHandler)
      {
        statusEventHandler.ListenerStatusMessage(iCode, strInfo);
      }
    }
  }

  public final void log(String text, LogType eLogType)
  {
    // Logging swallows every exception, so a failing logger or UI handler cannot break packet
    // processing.
    try
    {
      logger.LogMessage(text, eLogType);
      if (this.logEventHandler != null)
      {
        synchronized (this.logEventHandler)
        {
          this.logEventHandler.AddLogText(text);
        }
      }
    }
    catch (Exception oException)
    {
    }
  }

  public final void logWithOptionalClient(String text, LogType eLogType, boolean WriteToClientListBox)
  {
    try
    {
      logger.LogMessage(text, eLogType);
      // Always writes to the logger. The text reaches the UI handler only when the flag is true.
      if (WriteToClientListBox && this.logEventHandler != null)
      {
        synchronized (this.logEventHandler)
        {
          this.logEventHandler.AddLogText(text);
        }
      }
    }
    catch (Exception oException)
    {
    }
  }

  public final void notifyErrorState(ErrorState eState)
  {
    notifyStatus(eState.Code, eState.Description);
  }

  /// <summary>
  /// Sets the error state and error description and notifies
  /// the subscribers
  /// </summary>
  /// <param name="errorState"></param>
  public final void setErrorState(ErrorState errorState)
  {
    // Subscribers are notified before the static ApplicationState is updated.
    notifyStatus(errorState.Code, errorState.Description);
    // Persist the state
    ApplicationState.errorState = errorState;
  }

  public final void setErrorAndConnectionState(ErrorState errorState, ServiceState connectionState)
  {
    notifyStatus(errorState.Code, errorState.Description);
    // Persist the state
    ApplicationState.errorState = errorState;
    ApplicationState.ConnectionState = connectionState;
  }

  public final void notifyError(ErrorCode error)
  {
    // Codes "999" and "000" are never reported. Others are parsed as integers, so "042" becomes
    // 42, and a non-numeric code throws.
    if (!error.getCode().equals("999") && !error.getCode().equals("000"))
    {
      notifyStatus(Integer.parseInt(error.getCode()), error.getDescription());
    }
  }


  private EndpointData extractTempusInfo(DataPacket udpPacket)
  {
    // Only device number and guid are copied, and the caller sets the endpoint.
    EndpointData tempusInfo = new EndpointData();

    try
    {
      tempusInfo.deviceNumber = udpPacket.deviceNumber;
      tempusInfo.guid = udpPacket.guid;
    }
    catch (Exception ex)
    {
      log("Exception while extracting Tempus information from the UDP packet; Reason: " + ex.getMessage(),
              LogType.ErrorLog);
    }

    return tempusInfo;
  }

  private ReceivePacketHandler findHandler(EndpointData tempusInfo)
  {
    ReceivePacketHandler recvdPacketHandler = null;
    try
    {
      synchronized (this.connections)
      {
        for (ThreadContext entry : this.connections)
        {
          // Returns the first entry with a matching device number, or null when none matches or
          // the scan throws.
          if (entry.data.deviceNumber == tempusInfo.deviceNumber)
          {
            recvdPacketHandler = entry.handler;
            break;
          }
        }
      }
    }
    catch (Exception ex)
    {
      log("Exception while checking Tempus information from the packet; Reason: " + ex.getMessage(), LogType.ErrorLog);
    }
    return recvdPacketHandler;
  }

  private void dispatchToHandler(Endpoint epSender, DataPacket udpPacket)
  {
    EndpointData tempusInfo = extractTempusInfo(udpPacket);
    tempusInfo.endpoint = epSender;
    ReceivePacketHandler recvdPacketHandler = null;
    recvdPacketHandler = findHandler(tempusInfo);

    // Discovery from a device with no connection still gets its reply, but creates no handler.
    if (recvdPacketHandler != null)
    {
      recvdPacketHandler.handleDiscovery(udpPacket);
    }

    recvdPacketHandler = null;
  }

  private void handleDtlsDiscovery(RefObject<Endpoint> epSender, RefObject<DataPacket> udpPacket)
  {
    try
    {
      int iSent = 0;
      log("DTLS Discovery message received", LogType.TraceLog);

      dispatchToHandler(epSender.argValue, udpPacket.argValue);

      // Sends back the same packet object, serialized after the handler has seen it, with its CRC
      // appended.
      byte[] responsePacket = udpPacket.argValue.toBytesWithCrc();

      if (responsePacket != null && responsePacket.length > 0)
      {
        iSent = sendResponse(responsePacket, epSender.argValue);
      }
      // Treats any positive byte count from send as success.
      if (iSent > 0)
      {
        log("DTLS Discovery response UDP message sent to " + epSender.argValue.ip.toString(),
                LogType.WarnLog);
      }
      else
      {
        log("DTLS Discovery response UDP message not sent", LogType.ErrorLog);
      }

      responsePacket = null;
    }
    catch (Exception ex)
    {
      log("Exception while handling DTLS Discovery packet; Reason: " + ex.getMessage(), LogType.ErrorLog);
    }
  }

  private void handleDiscovery(RefObject<Endpoint> epSender, RefObject<DataPacket> udpPacket)
  {
    try
    {
      log("Discovery message received", LogType.TraceLog);

      dispatchToHandler(epSender.argValue, udpPacket.argValue);

      String strResponse = getAddressResponse();

      if (!DotNetToJavaStringHelper.isNullOrEmpty(strResponse))
      {
        byte[] response = strResponse.getBytes(StandardCharsets.UTF_8);
        udpPacket.argValue.chunks[0].chunkLength = (short) response.length;
        udpPacket.argValue.chunks[0].setPayload(new byte[udpPacket.argValue.chunks[0].chunkLength]);
        System.arraycopy(response, 0, udpPacket.argValue.chunks[0].getPayload(), 0, udpPacket.argValue.chunks[0].getPayload().length);
        udpPacket.argValue.updateCrc();

        byte[] responsePacket = udpPacket.argValue.toBytesWithCrc();
        int iSent = 0;
        if (responsePacket != null && responsePacket.length > 0)
        {
          iSent = sendResponse(responsePacket, epSender.argValue);
        }
        if (iSent > 0)
        {
          log("Discovery response UDP message sent " + strResponse, LogType.WarnLog);
        }
        else
        {
          log("Discovery response UDP message not sent", LogType.ErrorLog);
        }

        response = null;
        responsePacket = null;
      }
      else
      {
        log("Invalid discovery response message", LogType.WarnLog);
      }
      strResponse = null;
    }
    catch (Exception ex)
    {
      log("Exception while handling Discovery packet; Reason: " + ex.getMessage(), LogType.ErrorLog);
    }
  }

  public final int sendResponse(byte[] responsePacket, Endpoint epSender)
  {
    // Sends through the bound socket and returns the byte count the socket reports.
    int iSent = udpSocket.send(responsePacket, responsePacket.length, epSender);
    return iSent;
  }

  public final void reportTransferError(ErrorCode error)
  {
    // add the error on the UI
    try
    {
      notifyError(error);
      log(error.getCode() + " " + error.getDescription(), LogType.WarnLog);
    }
    catch (Exception oException)
    {
      // A code that fails to parse in notifyError ends up here, at debug level only.
      log("Failed to write transfer status.", LogType.DebugLog);
      log(oException.getMessage(), LogType.DebugLog);

    }

  }

  public final void removeConnection(ReceivePacketHandler receivedpacketinstance)
  {
    synchronized (this.connections)
    {
      for (ThreadContext entry : this.connections)
      {
        // Handlers are matched by identity, not by device number.
        if (entry.handler == receivedpacketinstance)
        {
          this.connections.remove(entry);
          // Example: limit 4 and the flag set; a removal leaves 3 entries, so
          // CONNECTIONS_WITHIN_LIMITS is reported and the flag cleared. Any other count only
          // writes a debug log.
          if (this.maxConnectionMessageDisplayed == true)
          {
            if (this.connections.size() == this.config.MaxConcurrentConnections - 1)
            {
              reportTransferError(ErrorCode.CONNECTIONS_WITHIN_LIMITS);
              this.maxConnectionMessageDisplayed = false;
            }
            else
            {
              log("MaxConnectionExceedMsgDisplayed == true but Active connection is" + this.connections.size(),
                      LogType.DebugLog);
            }
          }
          // Steps run in this order: list removal, limit message, stopping the handler, the
          // endpoint hook, then unregistering the device data.
          receivedpacketinstance.stopProcessing();

          onEndPointChanged(receivedpacketinstance.getDeviceInfo().endpoint);
          ExecutorRegistry.unregister(entry.data);
          // Stops iterating at once, so the loop never continues over the list it just changed.
          break;
        }
      }
    }
  }

  private void onEndPointChanged(Endpoint iPEndPoint)
  {

  }

  public final void onEndPointUpdated(Endpoint iPEndPoint)
  {

  }

  /// <summary>
  /// Passes a network monitoring status to the handler of the given device
  /// </summary>
  /// <param name="deviceNumber">Unique instance number of the device</param>
  /// <param name="monitoringStatus">Network monitoring status</param>
  public final void setDeviceMonitoringStatus(int deviceNumber, int monitoringStatus)
  {
    synchronized (this.connections)
    {
      for (ThreadContext entry : this.connections)
      {
        // Only the first entry with the device number receives the status, and an unknown number
        // is ignored.
        if (entry.data.deviceNumber == deviceNumber)
        {
          entry.handler.reportStatus(monitoringStatus);
          break;
        }
      }
    }
  }

  private void handleCrcError(Endpoint epSender)
  {
    try
    {
      int iSent = 0;
      // The error is reported and logged first; then an empty packet with its CRC is sent back to
      // the sender.
      reportTransferError(ErrorCode.CHUNK_CRC_ERROR);
      log("EDS Packet CRC error", LogType.ErrorLog);

      DataPacket udpPacket = ChunkQueueManager.createEmptyPacket();

      byte[] responsePacket = udpPacket.toBytesWithCrc();

      if (responsePacket != null && responsePacket.length > 0)
      {
        iSent = sendResponse(responsePacket, epSender);
      }
      if (iSent > 0)
      {
        log("EDS Packet CRC error response UDP message sent: " , LogType.TraceLog);
      }
      else
      {
        log("EDS Packet CRC error response UDP message not sent", LogType.TraceLog);
      }

      responsePacket = null;
    }
    catch (Exception ex)
    {
      log("Exception while handling EDS Packet CRC error packet; Reason: " + ex.getMessage(), LogType.ErrorLog);
    }
  }

  private boolean disposed = false;

  @Override
  public final void close() throws IOException
  {
    // The instance is released here, so finalization is suppressed.
    dispose(true);
    GC.SuppressFinalize(this);
  }

  protected void dispose(boolean disposing)
  {
    // Repeated calls return at once, so the socket is closed at most once.
    if (disposed)
    {
      return;
    }

    // The socket is closed only on the disposing path. eventSignal is cleared on both paths.
    if (disposing)
    {
      // Dispose managed resources
      this.eventSignal = null;
      if (this.udpSocket != null)
      {
        this.udpSocket.close();
      }
    }

    eventSignal = null;
    disposed = true;
  }
}
