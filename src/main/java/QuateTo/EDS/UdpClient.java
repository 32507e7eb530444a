/*
 * Thin wrapper over a UDPSocket bound to a local port, offering send, close and an asynchronous
 * receive. Socket creation failures are rethrown as IllegalStateException, so the port
 * constructors either bind or fail. BeginReceive starts a new UDPClientThread per call. Across
 * every instance, these threads all submit work to one static pool of three threads.
 */
package QuateTo.EDS;

import GARDETEC.Core.UDPSocket;

import QuateTo.AddressFamily;
import QuateTo.AsyncResult;
import QuateTo.IAsyncResult;
import QuateTo.IPEndPoint;
import QuateTo.Log.ILog;
import QuateTo.Log.TempusLogger;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tangible.RefObject;

public class UdpClient {

    public UDPSocket Client;
    
    public int ReceiveBufferSize;
    
    private static final ExecutorService threadpool = Executors.newFixedThreadPool(3);
    
    private ILog log = TempusLogger.GetInstance().GetLogger();

    public UdpClient(AddressFamily family) 
    {
        
    }

    public byte[] EndReceive(IAsyncResult asyncResult, RefObject<IPEndPoint> remoteEP) 
    {
        
        return null;
    }

    public UdpClient(IPEndPoint localEP) 
    {
        try {
        	// Binds only to the endpoint's port; the endpoint's address is not passed on.
        	Client = new UDPSocket(localEP.getPort());
        	System.out.println("DatagramSocket is created with the following Port number: " + localEP.getPort());
        	Client.setBroadcast(false);
        	System.out.println("UDP broadcasting is enabled successfully.");
        	
		} catch (SocketException e) 
		{
			e.printStackTrace();	
			throw new IllegalStateException(e);
		}
            
    }
    
    public UdpClient(int Port) 
    {
    	try {
    		Client = new UDPSocket(Port);
		} 
    	catch (SocketException e) 
		{
			e.printStackTrace();	
			throw new IllegalStateException(e);
		}
    }
    
    /**
     * Each call starts its own receiving thread, which keeps resubmitting requestCallback until
     * interrupted or until the callback throws.
     */
    public void BeginReceive(AsyncCallback<AsyncResult> requestCallback, Object state) 
    {
    	UDPClientThread udpThread = new UDPClientThread(threadpool,requestCallback, state);
    	udpThread.start();
    }

    public void SetClient(UDPSocket Value)
    {
        this.Client = Value;
    }
    
    public DatagramSocket GetClient()
    {
        return this.Client;
    }

    public void Close()
    {
        Client.close();
    }

    /**
     * Sends the first length bytes of responsePacket to the endpoint's address and port. Returns
     * length on success and 0 after any exception, so callers detect failure from the 0.
     */
    public int Send(byte[] responsePacket, int length, IPEndPoint epSender)
    {
        InetAddress LocalAddress = null;
        DatagramPacket dp = new DatagramPacket(responsePacket, length, epSender.getInetAddress(),epSender.getPort());
        try 
        {
        	Client.send(dp);

			return length;
			
		} catch (Exception e) 
		{
			e.printStackTrace();
			
			return 0;
		}
        
    }
}
