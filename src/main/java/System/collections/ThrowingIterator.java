package System.collections;

/**
 * Stepping is done through moveNext and current. It also extends Iterable, so a cursor can itself
 * be looped over.
 */
public interface ThrowingIterator<T> extends Iterable<T> {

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
