package GARDETEC.System;

/**
 * Extends IllegalArgumentException directly, so a catch of DetailedArgumentException does not
 * receive it.
 */
public class ArgumentMessageException extends IllegalArgumentException
{
	private static final long serialVersionUID = -3447573105743235725L;
	/**
	 * Stays "" unless a detail constructor stored one; null is stored as given.
	 */
	private String detail = "";

	public ArgumentMessageException() {
		super();
	}

	public ArgumentMessageException(String message) {
		super(message);
	}

	/**
	 * Create the exception with a specific Throwable cause.
	 *
	 */
	public ArgumentMessageException(Throwable cause) {
		super(cause);
	}

	/**
	 * Create the exception with a specific message and Throwable cause.
	 *
	 */
	public ArgumentMessageException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * With extra detail 
	 *
	 */
	public ArgumentMessageException(String message, String detail) {
		super(message);
	    this.detail = detail;
	}

	public ArgumentMessageException(String message, String detail, Throwable cause) {
		super(message, cause);
	    this.detail = detail;
	}
}
