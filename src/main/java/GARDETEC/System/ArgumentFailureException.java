/*
 * A DetailedArgumentException subtype whose constructors each forward to the matching superclass
 * constructor, so the parent keeps the message, the cause and the extra detail string.
 */
package GARDETEC.System;

public class ArgumentFailureException extends DetailedArgumentException {

	public ArgumentFailureException() {
		super();
	}

	public ArgumentFailureException(String message) {
		super(message);
	}

	public ArgumentFailureException(final Throwable cause) {
		super(cause);
	}

	public ArgumentFailureException(String message, Throwable cause) {
		super(message, cause);
	}

	private static final long serialVersionUID = 5588457279046701403L;

	public ArgumentFailureException(String message, String detail) {
		super(message, detail);
	}

	public ArgumentFailureException(String message, String detail, Throwable cause) {
		super(message, detail, cause);
	}
}
