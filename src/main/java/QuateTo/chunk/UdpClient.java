/*
 * Wraps a LargeBufferSocket for UDP. The constructors open it on a port, send builds a
 * DatagramPacket for the target endpoint, and startReceiving starts a ReceiveThread that runs
 * receive tasks on a shared pool. Socket creation failures are rethrown as IllegalStateException.
 */
package QuateTo.chunk;

import QuateTo.AddressFamily;
import QuateTo.Endpoint;
import QuateTo.EndpointMessage;
import QuateTo.Marker;
import QuateTo.Log.ILog;
import QuateTo.Log.TempusLogger;
import GARDETEC.Core.LargeBufferSocket;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tangible.RefObject;

public class UdpClient
{
    /// <summary>
    /// Instance of Log
    /// </summary>
    private ILog logger = TempusLogger.GetInstance().GetLogger();


	
	public LargeBufferSocket socket;

	public int port;

	/**
	 * Static, so every UdpClient's receive threads share the same three pool threads.
	 */
	private static final ExecutorService threadPool = Executors.newFixedThreadPool(3);

	
	/**
	 * Leaves socket null, so close and send throw NullPointerException until setSocket supplies
	 * one.
	 */
	public UdpClient(AddressFamily family)
	{
	}
    /// <summary>
    /// Opens the socket on the given port
    /// </summary>
    /// <param name="port"></param>
    public UdpClient(int port)
    {
    	try
		{
			socket = new LargeBufferSocket(port);
		}
		catch (SocketException e)
		{
			throw new IllegalStateException(e);
		}
	}
	
	
	/// <summary>
	/// Opens the socket on the port of the local endpoint
	/// </summary>
	/// <param name="localEP"></param>
	public UdpClient(Endpoint localEP)
	{
		try
		{
			socket = new LargeBufferSocket(localEP.getPort());
			socket.setBroadcast(false);
		}
		catch (SocketException e)
		{
			// socket is still null if the constructor itself threw; if setBroadcast threw, the
			// opened socket is closed before rethrowing.
			if (socket != null)
			{
				socket.close();
			}
			throw new IllegalStateException(e);
		}
	}

	/// <summary>
	/// Not implemented, always returns null
	/// </summary>
	/// <param name="iar"></param>
	/// <param name="endPoint"></param>
	/// <returns></returns>
	public byte[] receive(Marker iar, RefObject<Endpoint> endPoint)
	{
		// Always returns null, whatever the arguments.
		return null;
	}
	
	public void startReceiving(ReceiveTask<EndpointMessage> requestCallback, Object state)
	{
		// Each call starts a new thread, so calling twice gives two loops submitting tasks to the
		// same pool.
		ReceiveThread udpThread = new ReceiveThread(threadPool, requestCallback, state);
		udpThread.start();
	}

	public void setSocket(LargeBufferSocket Value)
	{
		this.socket = Value;
	}

	public java.net.DatagramSocket getSocket()
	{
		return this.socket;
	}

	public void close()
	{
		socket.close();
	}

	public int send(byte[] responsePacket, int length, Endpoint epSender)
	{
		InetAddress LocalAddress = null;
		// Sends the first length bytes of responsePacket to the endpoint's address and port.
		DatagramPacket dp = new DatagramPacket(responsePacket, length, epSender.getInetAddress(), epSender.getPort());
		try 
		{
			socket.send(dp);
			dp = null;
			responsePacket = null;
			epSender = null;
			
			// Returns the byte count on success and 0 when send throws, so a zero result means
			// nothing was sent.
			return length;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return 0;
	}

}
