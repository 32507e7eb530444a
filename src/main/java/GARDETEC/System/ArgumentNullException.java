/*
 * Subtype of ArgumentException whose six constructors each forward unchanged to the matching base
 * constructor. getParam therefore returns "" unless a paramName is supplied.
 */
package GARDETEC.System;

public class ArgumentNullException extends ArgumentException {

	private static final long serialVersionUID = 5588457279046701403L;

	public ArgumentNullException() {
	}

	public ArgumentNullException(String message) {
		super(message);
	}

	public ArgumentNullException(Throwable cause) {
		super(cause);
	}

	public ArgumentNullException(String message, Throwable cause) {
		super(message, cause);
	}

	public ArgumentNullException(String message, String paramName) {
		super(message, paramName);
	}

	public ArgumentNullException(String message, String paramName, Throwable cause) {
		super(message, paramName, cause);
	}

}
