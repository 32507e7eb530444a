/*
 * Unchecked exception that carries the name of the offending parameter along with the message and
 * an optional cause.
 */
package GARDETEC.System;

public class ArgumentException extends IllegalArgumentException {

	private static final long serialVersionUID = -4437546264011007931L;
	/**
	 * Holds "" when no name is given; the two constructors that take a name store paramName
	 * exactly as passed, null included.
	 */
	private String param;

	// region Private setters

	private void setParam(String param) {
		this.param = param;
	}

	// endregion Private setters

	// region Public getters

	public String getParam() {
		return param;
	}

	// endregion Public getters

	public ArgumentException() {
		param = "";
	}

	public ArgumentException(String message) {
		super(message);
		param = "";
	}

	public ArgumentException(Throwable cause) {
		super(cause);
		param = "";
	}

	public ArgumentException(String message, Throwable cause) {
		super(message, cause);
		param = "";
	}

	public ArgumentException(String message, String paramName) {
		super(message);
		setParam(paramName);
	}

	public ArgumentException(String message, String paramName, Throwable cause) {
		super(message, cause);
		setParam(paramName);
	}

}
