/*
 * Send outcomes keyed by declaration order; fromIndex throws ArrayIndexOutOfBoundsException
 * outside 0 to 4.
 */
package GARDETEC.Model;

public enum EmailSendStatus {
	eNoSendStatus,
	eSuccessful,
	eFailed,
	eAborted,
	TotalEmailSendStatus;

	public int getIndex() {
		return this.ordinal();
	}

	public static EmailSendStatus fromIndex(int value) {
		return EmailSendStatus.values()[value];
	}
}
