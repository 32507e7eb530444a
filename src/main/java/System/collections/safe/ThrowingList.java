package System.collections.safe;

import java.util.Collection;

/**
 * Represents a collection whose operations may
 * throw
 */
public interface ThrowingList<T> extends ThrowingEnumerable<T>, Collection<T> {

	/**
	 * These are checked-exception counterparts to Collection's offer, add, remove and clear.
	 */
	public boolean offerItem(T t) throws Exception;
	public void putItem(T t) throws Exception;
	public boolean discardItem(T t) throws Exception;
	public void clearItems() throws Exception;
	/**
	 * Narrows the cursor to ThrowingCursor, matching ThrowingEnumerable.
	 */
	@Override
	public ThrowingCursor<T> cursor() throws Exception;
	
	/**
	 * Performs the complete copy of this collection to the provided array
	 * @param array The array to use
	 * @param arrayIndex The index to begin writing from
	 */
	public void copyTo(T[] array, int arrayIndex) throws Exception;
	

	
}
