package GARDETEC.Core;

/**
 * Runtime exception wrapping another exception.
 */
public class WrappedException extends RuntimeException {
	
	/**
	 * The wrapped exception is returned by getCause.
	 */
	public WrappedException(Exception ex) {
        super(ex);
    }
	
}
