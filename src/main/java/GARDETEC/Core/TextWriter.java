/*
 * Wraps an OutputStreamWriter around a stream, or around a file opened for appending, using the
 * platform default charset. Write, flush and close print any IOException instead of throwing it,
 * so failures show up only in the log.
 */
package GARDETEC.Core;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class TextWriter
{
	private OutputStreamWriter writer;
	
	public TextWriter(OutputStream out)
	{
		writer = new OutputStreamWriter(out);
	}
	
	public TextWriter(String fileLocation)
    {
    	try
		{
			// true appends to an existing file; if the file cannot be opened, writer stays null
			// and later calls throw NullPointerException.
			writer = new OutputStreamWriter(new FileOutputStream(fileLocation,true));
			fileLocation = null;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}    	
   }
    
    public void close()
    {
    	try {
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
    
    public void writeChars(char[] chars, int off, int len)
    {
    	try {
			writer.write(chars, off, len);
			chars = null;
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
	
    public void flush()
    {
    	try {
			writer.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }

	public void writeString(String string)
	{
		try {
			writer.write(string);
			string = null;
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Only clears the field: buffered text is neither flushed nor closed, so call close first.
	 */
	public void release() {
		writer = null;
	}
	
	
}
