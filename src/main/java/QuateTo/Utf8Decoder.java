/*
 * Turns UTF-8 bytes into a String; malformed sequences become replacement characters instead of
 * throwing.
 */
package QuateTo;

import java.nio.charset.StandardCharsets;

public class Utf8Decoder
{
    // Methods
    public String decode(byte[] plainTextBytes, int offset, int byteCount)
    {
        return new String(plainTextBytes, offset, byteCount, StandardCharsets.UTF_8);
    }

    public String decode(byte[] bytEncodedContent)
    {
        return decode(bytEncodedContent, 0, bytEncodedContent.length);
    }
}
