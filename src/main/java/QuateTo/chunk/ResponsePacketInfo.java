/*
 * Carries the result of createResponsePacket, as returned by PacketSender.getResponsePacketInfo: a
 * packet plus a ready flag.
 */
package QuateTo.chunk;

public class ResponsePacketInfo
{
	public boolean ready;
	/**
	 * PacketSender.sendPacket recomputes this packet's crc before serializing it.
	 */
	public DataPacket packet;
}
