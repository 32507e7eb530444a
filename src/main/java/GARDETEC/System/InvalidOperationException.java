package GARDETEC.System;

/**
 * Unchecked, as .NET's SystemException; every constructor forwards unchanged to the matching base
 * constructor.
 */
public class InvalidOperationException extends RuntimeException {

	public InvalidOperationException() {
		super();
	}

	public InvalidOperationException(String msg) {
		super(msg);
	}

	public InvalidOperationException(Throwable inner) {
		super(inner);
	}

	public InvalidOperationException(String msg, Throwable inner) {
		super(msg, inner);
	}
}
