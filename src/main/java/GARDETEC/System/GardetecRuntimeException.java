/*
 * Its three constructors take a message, a cause or both; there is no no-argument constructor, so
 * callers must supply at least one of them.
 */
package GARDETEC.System;

/**
 * Unchecked exception for GARDETEC errors.
 */
public class GardetecRuntimeException extends RuntimeException
{
	private static final long serialVersionUID = -8514556104357685098L;

	public GardetecRuntimeException(String message) {
		super(message);
	}

	public GardetecRuntimeException(final Throwable cause) {
		super(cause);
	}

	public GardetecRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}

}
