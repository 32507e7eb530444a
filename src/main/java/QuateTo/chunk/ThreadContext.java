package QuateTo.chunk;

//this holds the endpoint data & the receive handler of a connection
public class ThreadContext
{
	public EndpointData data;
	public ReceivePacketHandler handler;
}
