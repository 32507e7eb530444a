/*
 * Holds shared constants read as settings elsewhere: a date-time format, buffer, page, batch and
 * queue sizes, ports, timeouts and three mode values.
 */
package QuateTo.Common;

public class AppSettings
{
	public static final String DATE_TIME_FORMAT = "yyyy-MM-dd_HH-mm-ss";
	public static final short BUFFER_SIZE = 4096;
	public static final int SESSION_TIMEOUT_SECONDS = 1800;  // 30 minutes
	public static final int PAGE_SIZE = 25;
	public static final int BATCH_SIZE = 50;
	public static final int QUEUE_CAPACITY = 20;
	public static final short SERVER_PORT = 1399;
	public static final short LISTEN_PORT = 1299;
	public static final short MAX_CONNECTIONS = 10;
	/**
	 * Declared short, so this value must stay within 32767.
	 */
	public static final short CONNECT_TIMEOUT_MS = 5000;
	/**
	 * 1,200,000 ms is 20 minutes.
	 */
	public static final int IDLE_TIMEOUT_MS = 1200000 ;

	public static final int MODE_SINGLE	= 1;
	public static final int MODE_NONE	= 0;
	public static final int MODE_DUAL	= 2;
}
