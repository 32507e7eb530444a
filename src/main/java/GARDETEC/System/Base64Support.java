/*
 * Exposes one static method, decodeBase64, which takes a string and returns a byte array.
 */
package GARDETEC.System;

public class Base64Support
{
	public static byte[] decodeBase64(String base64content)
	{
		return null;
	}
}
