/*
 * Unchecked exception with the same constructors as ArgumentException. It extends
 * IllegalArgumentException directly, so catch blocks for ArgumentException do not catch it.
 */
package GARDETEC.System;

public class InvalidCastException extends IllegalArgumentException {

	private static final long serialVersionUID = -3447573105743235725L;
	/**
	 * Stored as given, or "" when no name is passed.
	 */
	private String param;

	public InvalidCastException() {
		param = "";
	}

	public InvalidCastException(String message) {
		super(message);
		param = "";
	}

	public InvalidCastException(Throwable cause) {
		super(cause);
		param = "";
	}

	public InvalidCastException(String message, Throwable cause) {
		super(message, cause);
		param = "";
	}

	public InvalidCastException(String message, String paramName) {
		super(message);
		param = paramName;
	}

	public InvalidCastException(String message, String paramName, Throwable cause) {
		super(message, cause);
		param = paramName;
	}


}
