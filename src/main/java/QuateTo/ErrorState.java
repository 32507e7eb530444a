/*
 * Pairs a numeric code with a description and predefines the codes the application reports. Two
 * instances are equal whenever their codes match, whatever their text. hashCode returns the code,
 * so equal instances always share a hash in hash-based collections.
 */
package QuateTo;

public final class ErrorState {

	/// <summary>
	/// Error code
	/// </summary>
	public int Code;

	/// <summary>
	/// Description of the error state.
	/// </summary>
	public String Description;

	/**
	 * Codes group by range: 0 means no error, 50 means the stopped state, and 100 to 112 mark
	 * failures. Code 104 has no constant here.
	 */
	public static final ErrorState NoError = new ErrorState(0, "No Error.");
	public static final ErrorState Stopped = new ErrorState(50, "Tempus Listener has now moved to a stopped state.");
	public static final ErrorState UnspecifiedInternalError = new ErrorState(100, "Unspecified Internal Error.");
	public static final ErrorState InvalidIPAddress = new ErrorState(101, "Invalid IP Address. In this case the Listener has been configured with an invalid IP address and will not be able to receive Tempus Pro data.");
	public static final ErrorState ConfiguredLocationIsNotWritable = new ErrorState(102, "Configured Location is not writable. Tempus Listener is unable to write to the specified path. Note that if this error persists then it will not be possible to create the Error Log file.");
	public static final ErrorState InvalidEncryptionSettings = new ErrorState(103, "Invalid encryption settings.");
	public static final ErrorState InvalidePCRName = new ErrorState(105, "Invalid ePCR name.");
	public static final ErrorState InvalidPasswordName = new ErrorState(106, "Invalid password name.");
	public static final ErrorState InvalidPortNumber = new ErrorState(107, "Invalid port number.");
	public static final ErrorState InvalidMaxConcurrentConns = new ErrorState(108, "Invalid Maximum Concurrent Connections.");
	public static final ErrorState SocketCanNotOpen = new ErrorState (109, "Socket cannot be opened.");
	public static final ErrorState APIIsNotSupportedInTheCurrentState = new ErrorState(110, "API is not supported in the current state.");
	public static final ErrorState UnhandledSystemException = new ErrorState(111, "Unhandled system exception.");
	public static final ErrorState UnexpectedMessageError = new ErrorState(112, "Unexpected message error");

	/// <summary>
	/// Initializes a new instance of the <see cref="QuateTo.ErrorState"/>
	/// class.
	/// </summary>
	/// <param name="Code">Code.</param>
	/// <param name="Description">Description.</param>
	public ErrorState(int Code, String Description) {
		this.Code = Code;
		this.Description = Description;
	}

	/// <summary>
	/// Equals.
	/// </summary>
	/// <returns><c>true</c>, if equals was successful, <c>false</c> otherwise.</returns>
	/// <param name="obj">Object.</param>
	@Override
	public boolean equals(Object obj) {
		// The exact class check plus the code comparison means new ErrorState(50, "x") equals
		// Stopped. A status set through UpdateStatus with a known code therefore compares equal to
		// the matching constant, even with different text.
		if (obj == null || obj.getClass() != ErrorState.class)
			return false;
		if (((ErrorState)obj).Code == Code)
			return true;
		return false;
	}

	/// <summary>
	/// To string.
	/// </summary>
	/// <returns>The string.</returns>
	@Override
	public String toString() {
		// Pads the code to three digits, so NoError renders as "Error 000, No Error." and Stopped
		// begins "Error 050,".
		return String.format("Error %1$s, %2$s", String.format("%03d", (this).Code), (this).Description);
	}

	/// <summary>
	/// Gets the hash code.
	/// </summary>
	/// <returns>The hash code.</returns>
	@Override
	public int hashCode() {
		return Code;
	}

}
