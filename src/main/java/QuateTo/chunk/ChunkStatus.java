package QuateTo.chunk;

/**
 * State of the chunk.<br />
 * New (0), Sent (1), Retry (2), Acknowledged (3).
 */
public class ChunkStatus
{
	public static final short STATE_NEW = 0;
	public static final short STATE_SENT = 1;
	public static final short STATE_RETRY = 2;
	/**
	 * createPackets and applyAck skip chunks in this state.
	 */
	public static final short STATE_ACKNOWLEDGED = 3;
}
