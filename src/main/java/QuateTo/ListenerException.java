package QuateTo;

/**
 * Unchecked exception of the listener; GardetecException derives from it.
 */
public class ListenerException extends RuntimeException
{
	public ListenerException() {
		super();
	}

	public ListenerException(String message) {
		super(message);
	}

	public ListenerException(Throwable cause) {
		super(cause);
	}

	public ListenerException(String message, Throwable cause) {
		super(message, cause);
	}
}
