package QuateTo;

/**
 * A socket failure with its kind; unchecked, as .NET's SocketException.
 */
public class SocketErrorException extends RuntimeException
{
    public SocketErrorKind errorCode;
}
