/*
 * Encodes a String as UTF-16 little-endian bytes with no byte-order mark, two bytes per
 * basic-plane character, so "A" becomes 41 00. A null string throws NullPointerException.
 */
package QuateTo;

import java.io.UnsupportedEncodingException;

public class Utf16Encoder
{
    // Methods
    public byte[] encode(String stringKey)
    {
        try
        {
            byte[] arrByteKey = stringKey.getBytes("UTF-16LE");
            return arrByteKey;
        } catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
