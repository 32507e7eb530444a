/*
 * Unchecked exception that carries another Throwable as its cause, so checked exceptions can pass
 * through methods that have no throws clause.
 */
package GARDETEC.System;

public class WrappedException extends RuntimeException {

	private static final long serialVersionUID = -8514556104357685098L;

    public WrappedException(String message) {
        super(message);
    }

    public WrappedException(Throwable cause) {
        super(cause);
    }

    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }

}
