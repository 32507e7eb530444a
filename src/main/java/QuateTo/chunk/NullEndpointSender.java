/*
 * Has the shape of an endpoint sender, but none of its calls does anything, and send always
 * reports 0.
 */
package QuateTo.chunk;

import QuateTo.Endpoint;

public class NullEndpointSender
{
	public static NullEndpointSender create()
	{
		return new NullEndpointSender();
	}
	
	

	public  void bind(Endpoint localEP,UdpListener edsListener)
	{
		;
	}

	public  int send(byte[] responsePacket, Endpoint epSender)
	{
		return 0;
	}

	 
	
	public void close()
	{
		;
	}

	 
	
	public void connect(Endpoint iPEndPoint)
	{
		
	}
}
