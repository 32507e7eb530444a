/*
 * Pairs a received UDP packet with the endpoint it goes with.
 */
package QuateTo.EDS;

import QuateTo.IPEndPoint;

public class PacketInfo
{
    public UDPPacket Packet;
    public IPEndPoint EndPoint;

}
