package System.collections.util;

import java.util.Set;

/**
 * Used to give an easy copy to array facility for keys in a set
 */
public class KeyArrayCopier {

	/**
	 * Performs a key extraction and loads them into an array
	 * @param keys The keys to copy to the array
	 * @param array The array to copy to
	 * @param index The index to write the keys from
	 * @throws NullPointerException When keys or array is null
	 * @throws IllegalArgumentException The index is invalid
	 */
	public static <T> void copyKeys(Set<T> keys, T[] array, int index)
	{
		if (keys == null)
		{
			throw new NullPointerException("keys");
		}
		if (array == null)
		{
			throw new NullPointerException("array");
		}
		// All keys must fit from index on: three keys at index 2 need an array length of at least
		// 5.
		if (index < 0 || index + keys.size() > array.length)
		{
			throw new IllegalArgumentException("index");
		}
		
		int i=0;
		// The array order is the set's iteration order.
		for (T k : keys)
		{
			array[index+i] = k;
			i++;
		}
		// When space remains, a null marks the end of the copied keys.
		if (index+i < array.length)
		{
			//This sets the next one to null
			array[index+i] = null;
		}
	}
}
