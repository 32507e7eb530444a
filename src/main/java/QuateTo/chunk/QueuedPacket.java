/*
 * Holds a received DataPacket together with the endpoint it came from.
 */
package QuateTo.chunk;

import QuateTo.Endpoint;

/** 
 Class for UdpPacketInfo
 
*/
public class QueuedPacket
{
	public DataPacket packet;
	public Endpoint source;
}
