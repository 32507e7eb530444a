package QuateTo.Log;

import GARDETEC.Core.Date;

import QuateTo.Common.ValueFormatter;

import tangible.DotNetToJavaStringHelper;


/**
* String class wrapper for error codes.
*
* ErrorCode must be instantiated using one of the legal instances below and not using a string.
* For example:  ErrorCode error = ErrorCode.SUCCESS  is legal
*               ErrorCode error = new ErrorCode("42")  is NOT legal. 
*/
public final class ErrorCode {

    /**
     * 999 is outside the transfer codes 0 to 13 and formats as "999".
     */
    public static final ErrorCode NO_ERROR = new ErrorCode(999, "No Error");

    // Transfer codes
    public static final ErrorCode SUCCESS = new ErrorCode(0, "Data transfer successful");
    public static final ErrorCode MISMATCHED_CREDENTIALS = new ErrorCode(1, "Mismatched ePCR name or password");
    public static final ErrorCode INVALID_ENCRYPTION = new ErrorCode(2, "Invalid data encryption");
    public static final ErrorCode INVALID_JSON = new ErrorCode(3, "Invalid JSON format for data");
    public static final ErrorCode INVALID_ZIP = new ErrorCode(4, "Invalid incident data zip file");
    public static final ErrorCode VERSION_MISMATCH = new ErrorCode(5, "API version mismatch");
    public static final ErrorCode TRANSFER_CANCELLED = new ErrorCode(7, "Transfer cancelled by user");
    public static final ErrorCode MAX_CONNECTIONS_EXCEEDED = new ErrorCode(8, "Maximum number of connections exceeded");
    public static final ErrorCode TRANSFER_TIMEOUT = new ErrorCode(9, "Transfer timeout");
    public static final ErrorCode JSON_CRC_ERROR = new ErrorCode(10, "JSON message CRC error");
    public static final ErrorCode CHUNK_CRC_ERROR = new ErrorCode(11, "Chunk data CRC error");
    public static final ErrorCode EVENT_CRC_ERROR = new ErrorCode(12, "Event data CRC error");
    public static final ErrorCode CONNECTIONS_WITHIN_LIMITS=new ErrorCode(13,"Maximum number of connections within limits.");


    private String code;

    /**
     * Description.
     * 
     * @return Description
     */
    public String getDescription() {
        return description;
    }

    private void setDescription(String value) {
        description = value;
    }

    private String description;

    /**
     * Constructor.
     * 
     * Format the three character code.
     * Save the description.
     * 
     * @param code Code 
     * @param description Description
     */
    private ErrorCode(int code, String description) {
        // %03d zero-pads, so 7 becomes "007" and 13 becomes "013". Values above 999 would give
        // more than three digits.
        setCode(String.format("%03d", code));
        setDescription(description);
    }

    /**
     * Three character code.
     * 
     * @return Code
     */
    public String getCode() {
        return code;
    }

    private void setCode(String value) {
        code = value;
    }

    /**
     * Returns true if the other object is equal to this object.
     * 
     * ErrorCode instances only differ by their three character code.
     * 
     * @param obj Compared object
     * @return True if they match, false otherwise
     */
    @Override
    public boolean equals(Object obj) {
        // Needs the exact class, and compares only the code strings; descriptions are ignored.
        if (obj == null || obj.getClass() != ErrorCode.class) {
            return false;
        } else {
             return DotNetToJavaStringHelper.stringsEqual(this.getCode(),((ErrorCode) obj).getCode()); 
                    
        }
    }

    /**
     * Generates a ToString formatted consistently for all ErrorCodes.
     *       
     * Format<p>
     *   DateTime errorCode message
     *     
     */
    @Override
    public String toString() {
        // Positional arguments put the time first, e.g. "<time> 005 API version mismatch". The
        // time is taken at each call, so two calls can differ.
        return String.format("%3$s %1$s %2$s", this.getCode(), this.getDescription(), ValueFormatter.formatDate("yyyy-MM-dd HH:mm:ss", new Date()));
    }

    @Override
    public int hashCode() {
        // Identity hash. The constructor is private and every constant has a distinct code, so
        // equal instances are the same object.
        return super.hashCode();
    }
}
