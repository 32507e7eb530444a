/*
 * Decodes UTF-16 little-endian bytes into a String, from a slice or from a whole array; the bytes
 * 41 00 give "A". It returns null only if the charset is unsupported, and every Java platform must
 * support UTF-16LE.
 */
package QuateTo;

import java.io.UnsupportedEncodingException;

public class Utf16Decoder
{
    // Methods
    public String decode(byte[] plainTextBytes, int offset, int byteCount)
    {
        try
        {
            String decodedString = new String(plainTextBytes, offset, byteCount, "UTF-16LE");
            return decodedString;
        } catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public String decode(byte[] bytEncodedContent)
    {
        // A null array throws NullPointerException here.
        return decode(bytEncodedContent, 0, bytEncodedContent.length);
    }
}
