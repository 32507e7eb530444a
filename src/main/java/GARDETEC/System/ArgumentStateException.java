/*
 * Another DetailedArgumentException subtype with the same six forwarding constructors; only its
 * type tells it apart from ArgumentFailureException when it is caught.
 */
package GARDETEC.System;

public class ArgumentStateException extends DetailedArgumentException {

	public ArgumentStateException() {
		super();
	}

	public ArgumentStateException(String message) {
		super(message);
	}


	public ArgumentStateException(final Throwable cause) {
		super(cause);
	}

	public ArgumentStateException(String message, Throwable cause) {
		super(message, cause);
	}

	private static final long serialVersionUID = 8718969647532507719L;

	/**
	 * The parent stores the detail text, and getDetail reads it back.
	 */
	public ArgumentStateException(String message, String detail) {
		super(message, detail);
	}

	public ArgumentStateException(String message, String detail, Throwable cause) {
		super(message, detail, cause);
	}

}
