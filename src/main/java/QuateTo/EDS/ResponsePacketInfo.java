/*
 * Pairs an outgoing response packet with a flag for whether it carries disconnect responses.
 */
package QuateTo.EDS;

public class ResponsePacketInfo 
	{

	public UDPPacket UDPPacket;
	public boolean DisconnectResponse;
    	
	}
