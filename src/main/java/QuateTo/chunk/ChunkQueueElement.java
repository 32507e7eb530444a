package QuateTo.chunk;

public class ChunkQueueElement extends ChunkInfo
{

	/**
	 * Status of the chunk.<br />
	 * New (0), Sent (1), Retry (2), Acknowledged (3).
	 */
	public short	status;

}
