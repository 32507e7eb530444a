/*
 * Abstract base for types that return an AddressFamily from getResult, with an empty protected
 * constructor.
 */
package QuateTo;

public abstract class ResultProvider {

	protected ResultProvider()
	{
	}

	public abstract AddressFamily getResult();

}
