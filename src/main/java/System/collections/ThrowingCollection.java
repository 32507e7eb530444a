package System.collections;

import java.util.Collection;

/**
 * Represents a collection whose operations may
 * throw
 * @param <T> The type to iterate over
 */
public interface ThrowingCollection<T> extends ThrowingIterable<T>, Collection<T> {

	/**
	 * Offers an item to the collection
	 * @param t The item to offer
	 * @return True when successful, false if not
	 * @throws Exception The exception on failure
	 */
	public boolean offerItem(T t) throws Exception;
	
	/**
	 * Adds the item to the collection
	 * @param t The item to add
	 * @throws Exception The exception upon failure
	 */
	public void putItem(T t) throws Exception;
	
	/**
	 * Removes an item from the collection
	 * @param t The item to remove
	 * @return True when successful, false if not
	 * @throws Exception The exception on failure
	 */
	public boolean discardItem(T t) throws Exception;

	/**
	 * Clears all the items in the collection
	 * @throws Exception The exception upon failure
	 */
	public void clearItems() throws Exception;
	
	/**
	 * Gets the cursor (iterator) for the collection
	 * @return The cursor
	 * @throws Exception The exception upon thrown
	 */
	@Override
	public ThrowingIterator<T> cursor() throws Exception;
	
	/**
	 * Performs the complete copy of this collection to the provided array
	 * @param array The array to use
	 * @param arrayIndex The index to begin writing from
	 */
	public void copyTo(T[] array, int arrayIndex) throws Exception;
	

	
}
