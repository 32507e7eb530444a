package QuateTo;

/**
 * A failed encryption or decryption; unchecked, as .NET's CryptographicException.
 */
public class CryptographicException extends RuntimeException
{
    public CryptographicException(String message)
    {
        super(message);
    }
}
