/*
 * Holds the bytes received from one datagram together with the endpoint they came from, both set
 * through plain setters.
 */
package QuateTo.EDS;

import QuateTo.IPEndPoint;

public class ReceivedDataInfo
{
	private IPEndPoint epSender;
	public final IPEndPoint getSenderEndPoint()
	{
		return epSender;
	}
	public final void setSenderEndPoint(IPEndPoint value)
	{
		epSender = value;
	}

	private byte[] dataReceived;
	public final byte[] getReceivedBytes()
	{
		return dataReceived;
	}
	public final void setReceivedBytes(byte[] value)
	{
		dataReceived = value;
	}
}
