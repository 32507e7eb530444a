/*
 * An IllegalArgumentException that also carries a detail string beside the message; only the two
 * constructors that take a detail set it, through setDetail, and getDetail reads it back.
 */
package GARDETEC.System;

public class DetailedArgumentException extends IllegalArgumentException
{
	private static final long serialVersionUID = -4437546264011007931L;
	/**
	 * Constructors without a detail argument leave this initial value in place.
	 */
	private String detail = "";

	public DetailedArgumentException() {
		super();
	}

	public DetailedArgumentException(String message) {
		super(message);
	}

	public DetailedArgumentException(final Throwable cause) {
		super(cause);
	}

	public DetailedArgumentException(String message, Throwable cause) {
		super(message, cause);
	}

	public DetailedArgumentException(String message, String detail) {
		super(message);
		setDetail(detail);
	}

	public DetailedArgumentException(String message, String detail, Throwable cause) {
		super(message, cause);
		setDetail(detail);
	}

	private void setDetail(String detail2)
	{
		this.detail = detail2;
	}

	public String getDetail()
	{
		return detail;
	}

}
