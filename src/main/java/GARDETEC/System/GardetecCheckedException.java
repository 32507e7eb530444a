/*
 * A checked exception with the four standard constructors, for callers that must declare or catch
 * the failure, as formatNumber and invokeMember do.
 */
package GARDETEC.System;

public class GardetecCheckedException extends Exception {

	public GardetecCheckedException() {
		super();
	}

	public GardetecCheckedException(String message) {
		super(message);
	}


	public GardetecCheckedException(final Throwable cause) {
		super(cause);
	}

	public GardetecCheckedException(String message, Throwable cause) {
		super(message, cause);
	}

	private static final long serialVersionUID = 2547596193153245830L;
}
