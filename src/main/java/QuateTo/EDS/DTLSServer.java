/*
 * Gives the listener a DTLS server handle with start, send, stop and per-client clearing calls;
 * GetInstance builds a new object on every call.
 */
package QuateTo.EDS;

import QuateTo.IPEndPoint;

public class DTLSServer {

	public static DTLSServer GetInstance()
	{		
		return new DTLSServer();
	}
	
	public void StartServer(IPEndPoint localEP, EDSListener edsListener)
	{
		
	}
	
	public int DTLSSend(byte[] responsePacket, IPEndPoint epSender)
	{
        int bytesSent = 0;
        
        return bytesSent;
	}
	
	public void StopServer()
	{
		
	}
	public void  ClearClient(IPEndPoint iPEndPoint){
		
	}
}
