package System.collections.safe;

/**
 * Adds a cursor whose steps may throw checked exceptions, beside the plain iterator.
 */
public interface ThrowingEnumerable<T> extends Iterable<T> {

	
	/**
	 * Gets the cursor for the enumerable
	 * @return The cursor to iterate the items
	 */
	public ThrowingCursor<T> cursor() throws Exception;
}
