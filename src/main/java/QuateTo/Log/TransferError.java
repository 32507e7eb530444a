/*
 * Defines a fixed set of transfer result values, each pairing a zero-padded code string with a
 * description. The private constructor means the static constants are the only instances. Codes 0
 * to 13 and 999 carry readable descriptions, while 501 to 505 have empty ones. Values compare by
 * code, and toString joins code and description.
 */
package QuateTo.Log;

import tangible.DotNetToJavaStringHelper;

/// <summary>
/// Provides static enum for TransferError.
/// </summary>
public final class TransferError
{
    public static final TransferError NoError = new TransferError(999, "No Error"); 
    public static final TransferError DataTransferSuccessful = new TransferError(0, "Data transfer successful"); 
    public static final TransferError InvalidePCRNameOrPassword = new TransferError(1, "Mismatched ePCR name or password"); 
    public static final TransferError InvalidDataEncryption = new TransferError(2, "Invalid data encryption"); 
    public static final TransferError InvalidJSONFormatForData = new TransferError(3, "Invalid JSON format for data"); 
    public static final TransferError InvalidIncidentDataZipFile = new TransferError(4, "Invalid incident data zip file"); 
	/**
	 * No constant is declared for code 6.
	 */
	public static final TransferError APIVersionMismatch = new TransferError(5, "API version mismatch"); 
    public static final TransferError TransferCancelledByTempusProUser = new TransferError(7, "Transfer cancelled by user"); 
    public static final TransferError MaxNumConnectionExceeded = new TransferError(8, "Maximum number of connections exceeded"); 
    public static final TransferError TransferTimedOut = new TransferError(9, "Transfer timeout"); 
    public static final TransferError JSONMessageCRCError = new TransferError(10, "JSON message CRC error"); 
    public static final TransferError ChunkDataCRCError = new TransferError(11, "Chunk data CRC error"); 
    public static final TransferError EventDataCRCError = new TransferError(12, "Event data CRC error"); 
    public static final TransferError MaxConnsWithInLimit = new TransferError(13, "Maximum number of connections within limits."); 
	
	public static final TransferError CRCMismatch = new TransferError(501, ""); 
    public static final TransferError DataIncomplete = new TransferError(502, ""); 
    public static final TransferError Datacomplete = new TransferError(503, ""); 
    public static final TransferError UnknownType = new TransferError(504, ""); 
    public static final TransferError Exception = new TransferError(505, ""); 

    /// <summary>
    /// Gets the error code.
    /// </summary>
    private String Code;	
	/**
	 * Returns the padded string rather than the number, such as "010" for JSONMessageCRCError.
	 */
	public String getCode() {
		return (Code);
	}
	
	/**
	 * The setters are private, so code and description are fixed once the constructor sets them.
	 */
	private void setCode(String value) {
		Code = value;
	}
	
    private String Description; 
	public String getDescription() {
		return(Description);
	}
	private void setDescription(String value) {
		Description = value;
	}

    /// <summary>
    /// Initializes a new instance of the <see cref="TransferError"/> class.
    /// </summary>
    /// <param name="code">The error code, formatted as three digits.</param>
    /// <param name="description">The description.</param>
	private TransferError(int code, String description)
	{
		// %03d pads to at least three digits, so 5 becomes "005", 13 becomes "013" and 999 stays
		// "999"; a code above 999 would keep all its digits.
		setCode(String.format("%03d", code));
		setDescription(description);
	}

    /// <summary>
    /// Two errors are equal when their codes are equal.
    /// </summary>
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null) {
			return false;
		}
		
		// Uses an exact class check rather than instanceof; because the class is final, the two
		// give the same answer.
		if (obj.getClass() != TransferError.class) {
			return false;
		}

		TransferError result = (TransferError)((obj instanceof TransferError) ? obj : null);
		// Only codes are compared, so descriptions play no part in equality; the codes are
		// compared as padded strings, such as "005" against "005".
		return DotNetToJavaStringHelper.stringsEqual(this.getCode() , result.getCode());
	}
	
    // <summary>
    // Returns a readable string containing the error code and description.
    // </summary>
    @Override
	public String toString()
	{
		// Positional arguments put the code first, so APIVersionMismatch gives "005 API version
		// mismatch".
		return String.format("%1$s %2$s", getCode(), getDescription());
	}

	@Override public int hashCode() {
		return super.hashCode();
	}
}
