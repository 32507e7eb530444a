/*
 * Holds one endpoint together with a byte array of data, through plain getters and setters with no
 * checks.
 */
package QuateTo.chunk;

import QuateTo.Endpoint;

public class EndpointPacketData
{
	private Endpoint endpoint;	
	public final Endpoint getEndpoint()
	{
		return endpoint;
	}
	public final void setEndpoint(Endpoint value)
	{
		endpoint = value;
	}	
	private byte[] data;	
	public final byte[] getData()
	{
		return data;
	}
	public final void setData(byte[] value)
	{
		data = value;
	}
}
