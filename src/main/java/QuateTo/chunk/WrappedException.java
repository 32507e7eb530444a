/*
 * An unchecked exception that carries another exception as its cause.
 */
package QuateTo.chunk;

public class WrappedException extends RuntimeException
{
	public WrappedException(Exception ex)
	{
		super(ex);		
	}
}
