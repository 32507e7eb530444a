/*
 * Reads a text file either line by line through a BufferedReader or whole in one call. readLine
 * returns null at end of input or on an I/O error and sets endOfFile in both cases, so callers
 * loop until either signal. readContent ignores the line reader and reopens the file by path in
 * UTF-8, while the line reader uses the platform default charset.
 */
package GARDETEC.Core;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class LineReader
{
	private BufferedReader reader;
	private String filePath;
	public boolean endOfFile;
	
	public static class Counter {
		public int count = 0;
	}
	
	public Counter counter = new Counter();

	
	public LineReader(String _path)
	{
		try {
    		// If the file is missing, the error is printed and reader and filePath stay null, so
    		// readLine and close later throw NullPointerException and readContent fails with an
    		// IOException.
    		reader = new BufferedReader(new FileReader(_path));	
    		endOfFile = false;
    		filePath = _path;
    		_path = null;
    	} 
    	
    	catch (FileNotFoundException e1)
    	{
    		e1.printStackTrace();
    	}
	}
	public LineReader(InputStream stream)
	{
		// filePath stays null here, so readContent fails with an IOException wrapping a
		// NullPointerException.
		reader = new BufferedReader(new InputStreamReader(stream));
		endOfFile = false;
	}
	public String readLine()
	{
		try {
			String data = reader.readLine();
			if(data == null) endOfFile = true;
			
			return data;
		} catch (IOException e1) {
			e1.printStackTrace();
			endOfFile = true;
		}
		return null;
	
	}
	public String readContent() throws IOException{
		
		String content = "";
		BufferedReader in = null;
		try {
			 in = new BufferedReader(
                     new InputStreamReader(
             new FileInputStream(filePath), "UTF8"));
			StringBuilder text = new StringBuilder();
			char[] buffer = new char[4096];
			// Reads in 4096-character chunks until read returns -1; an empty file yields an empty
			// string.
			for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
				text.append(buffer, 0, read);
			}
			content = text.toString();
			in.close();
			 in = null;
		} catch (UnsupportedEncodingException e1) {
			throw e1;
			}
		catch (IOException e1) {
			throw e1;
		} catch (Exception e1) {
			throw new IOException(e1);
		} finally {
			// Closes the stream only when an exception left it open, because the success path has
			// already closed it and cleared in.
			if (in != null) in.close();
		}
		
	return content;
}
	public void close()
	{
		// Close the Stream Reader
		try {
			reader.close();
			reader = null;
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

}
