/*
 * Unchecked InvalidOperationException subtype whose four constructors forward their message and
 * cause unchanged.
 */
package GARDETEC.System;

public class ObjectDisposedException extends InvalidOperationException {

	public ObjectDisposedException() {
		super();
	}

	public ObjectDisposedException(String msg) {
		super(msg);
	}

	public ObjectDisposedException(Throwable inner) {
		super(inner);
	}

	public ObjectDisposedException(String msg, Throwable inner) {
		super(msg, inner);
	}
}
