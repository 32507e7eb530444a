package System.collections.safe;

/**
 * Unlike ThrowingIterator, this does not extend Iterable; it is stepped only through moveNext and
 * current.
 */
public interface ThrowingCursor<T> {

	/**
	 * Gets the current item pointed to within the iterator
	 * @return The current item
	 * @throws Exception The exception if failure occurs
	 */
	public T current() throws Exception;
	
	/**
	 * Moves to the next element in the enumerator
	 * @return True when successful, false otherwise
	 * @throws Exception The exception on failure
	 */
	public boolean moveNext() throws Exception;
	/**
	 * Resets the iterator to the start
	 * @throws Exception The exception upon failure
	 */
	public void reset() throws Exception;
}
