package tangible;

/**
 * Stands in for a C# ref or out argument: the callee sets argValue and the caller reads it back.
 */
public final class RefObject<T> {
	public T argValue;

	public RefObject(T refArg) {
		argValue = refArg;
	}
}
