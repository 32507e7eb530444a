/*
 * An RDTMessage holding an error Code and Message as strings.
 */
package GARDETEC.Model;

public class ErrorMessage implements RDTMessage
{
	public String Code;
	public String Message;
}
