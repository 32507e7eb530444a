package System.collections;

/**
 * Adds a cursor whose steps may throw checked exceptions, beside the plain iterator.
 */
public interface ThrowingIterable<T> extends Iterable<T> {

	
	/**
	 * Gets the cursor for the iterable
	 * @return The cursor to iterate the items
	 */
	public ThrowingIterator<T> cursor() throws Exception;
}
