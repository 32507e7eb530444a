package System.Text;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Wraps a charset name; nothing checks the name until encode or getCharset uses it.
 */
public class TextEncoding {

	//The type of coding
	private String coding = "utf-8";
	
	/**
	 * Constructor for the text encoding translator
	 * @param coding The coding to use (E.g. "utf-8")
	 */
	public TextEncoding(String coding) {
		this.coding = coding;
	}
	
	public byte[] encode(String input) throws UnsupportedEncodingException
	{
		// An unknown name throws UnsupportedEncodingException here, and a null input throws
		// NullPointerException.
		return input.getBytes(coding);
	}
	
	public String getCoding() {
		return coding;
	}
	
	public Charset getCharset() {
		// Throws unchecked charset exceptions for an illegal or unsupported name.
		return Charset.forName(coding);
	}
	
	/**
	 * Factory function for text encoding class
	 * @param coding The coding to use (E.g. "utf-8")
	 * @return The new text encoding object
	 */
	public static TextEncoding create(String coding) {
		return new TextEncoding(coding);
	}
}
