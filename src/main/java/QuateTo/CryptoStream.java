/*
 * Offers stream-style constructors and write, flush, close and read methods whose bodies are
 * empty. Constructor arguments and written bytes are discarded, and read reports 0 bytes for every
 * request.
 */
package QuateTo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class CryptoStream
{

    public CryptoStream(ByteArrayInputStream memoryStream, Sentinel decryptor, String read)
    {
    }

    public CryptoStream(ByteQueue memoryStream, Sentinel encryptor, String write)
    {
    }

    public CryptoStream(ByteArrayOutputStream memoryStream, Sentinel encryptor, String write)
    {
    }
    
    public void write(byte[] plainTextBytes, int offset, int length)
	{	
	}

	public void flush()
	{	
	}
	
	public void close()
	{	
	}
	
	public int read(byte[] plainTextBytes, int offset, int length)
	{
		return 0;
	}

}
