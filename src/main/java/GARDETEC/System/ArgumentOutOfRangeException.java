/*
 * ArgumentException subtype with the same six forwarding constructors. The empty no-argument
 * constructor relies on the implicit super() call, which sets the parameter name to "".
 */
package GARDETEC.System;

public class ArgumentOutOfRangeException extends ArgumentException {

	private static final long serialVersionUID = 8718969647532507719L;

	public ArgumentOutOfRangeException() {
	}

	public ArgumentOutOfRangeException(String message) {
		super(message);
	}

	public ArgumentOutOfRangeException(Throwable cause) {
		super(cause);
	}

	public ArgumentOutOfRangeException(String message, Throwable cause) {
		super(message, cause);
	}

	public ArgumentOutOfRangeException(String message, String paramName) {
		super(message, paramName);
	}

	public ArgumentOutOfRangeException(String message, String paramName, Throwable cause) {
		super(message, paramName, cause);
	}

}
