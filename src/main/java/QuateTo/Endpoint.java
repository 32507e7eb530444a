package QuateTo;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class Endpoint extends ResultProvider
{

	public IpAddress ip;
	/// <summary>
	/// Max allowed value for a port number.
	/// </summary>
	public static final int MAX_PORT = 65535;

	/// <summary>
	/// The port.
	/// </summary>
	public int port = 0;

	public InetAddress inetAddress;

	/// <summary>
	/// Family.
	/// </summary>
	public AddressFamily family;

	public static final int MIN_PORT = 0;

	/// <summary>
	/// Gets the ip.
	/// </summary>
	/// <value>The ip.</value>
	public IpAddress getIp()
	{
		return ip;
	}

	public InetAddress getInetAddress() {

		try {
			// Throws NullPointerException when ip is null.
			InetAddress address = InetAddress.getByAddress(ip.getAddress());
			return address;
		} catch (UnknownHostException e) {
			// Bytes of an invalid length fall back to the local host address, and to null if that
			// also fails.
			e.printStackTrace();

			try {
				return InetAddress.getLocalHost();
			} catch (UnknownHostException e1) {

				e1.printStackTrace();
				return null;

			}
		} 

	}

	/// <summary>
	/// Sets the ip.
	/// </summary>
	/// <value>The ip.</value>
	public void setIp(IpAddress value)
	{
		ip = value;
	}

	/// <summary>
	/// Result this instance.
	/// </summary>
	/// <returns>The result.</returns>
	@Override
	public AddressFamily getResult()
	{
		// Returns the family field, which the constructors never set, so it is null until
		// assigned.
		return family;
	}

	/// <summary>
	/// Gets the port.
	/// </summary>
	/// <value>The port.</value>
	public int getPort()
	{
		return port;
	}

	/// <summary>
	/// Sets the port.
	/// </summary>
	/// <value>The port.</value>
	public void setPort(int value)
	{
		port = value;
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="QuateTo.Endpoint"/> class.
	/// </summary>
	/// <param name="address">Address.</param>
	/// <param name="port">Port.</param>
	public Endpoint(byte[] address, int port)
	{

		// Wraps the bytes as a specific, not any, address; the array is not copied.
		IpAddress ipAddress = new IpAddress(address); 

		this.setIp(ipAddress);
		this.setPort(port);

		ipAddress = null;
		address = null;

	}

	public Endpoint(IpAddress address, int port) {

		// The IpAddress instance is shared with the caller, not copied.
		this.setIp(address);
		this.setPort(port);


	}

	/// <summary>
	/// Determines whether this instance has an Ip that is the any address.
	/// </summary>
	/// <returns><c>true</c> if the Ip is set and is the any address; otherwise, <c>false</c>.</returns>
	public boolean hasValidIp()
	{
		return ip != null && ip.isAny() == true;
	}

}
