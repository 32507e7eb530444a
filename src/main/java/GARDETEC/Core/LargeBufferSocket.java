/*
 * Creates UDP sockets that request a larger receive buffer right after construction. Each
 * constructor calls the matching DatagramSocket constructor and then setReceiveBufferSize with the
 * field's value; the operating system may grant less, since the size is only a hint.
 */
package GARDETEC.Core;

import java.net.DatagramSocket;
import java.net.DatagramSocketImpl;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.net.SocketException;

/**
 * Datagram socket with a receive buffer of 0x100000 bytes (1 MB).
 */
public class LargeBufferSocket extends DatagramSocket
{
	/**
	 * Field initializers run before each constructor body, so 1048576 is requested; later changes
	 * to the field are never applied to an open socket.
	 */
	public int receiveBufferSize = 1024*1024;
	
	public LargeBufferSocket() throws SocketException
	{
		super();
		this.setReceiveBufferSize(receiveBufferSize);
	}
	
	public void handleIoControl(int SIO_UDP_CONNRESET, byte[] x, Object y)
	{
	}
	
	public LargeBufferSocket(DatagramSocketImpl impl)
	{
		super(impl);
		// Only this constructor catches the SocketException, so its socket is still returned with
		// the system's default buffer.
		try {
			this.setReceiveBufferSize(receiveBufferSize);
		} catch (SocketException e) {
			e.printStackTrace();
		}
	}
	
	public LargeBufferSocket(int port, InetAddress laddr) throws SocketException
	{
		super(port, laddr);
		this.setReceiveBufferSize(receiveBufferSize);
	}
	
	public LargeBufferSocket(int port) throws SocketException
	{
		super(port);
		this.setReceiveBufferSize(receiveBufferSize);
	}
	
	public LargeBufferSocket(SocketAddress bindaddr) throws SocketException
	{
		super(bindaddr);
		this.setReceiveBufferSize(receiveBufferSize);
	}
}
