package System.collections.util;

import java.util.ArrayList;

/**
 * Provides utility functions for lists
 * @param <T> The item type
 */
public class ListUtil<T> {

	/**
	 * Converts iterable to JDK array list
	 * @param iter The iterable to convert
	 * @return The array list from iterable
	 */
	public static <T> ArrayList<T> toList(Iterable<T> iter) {
		// Copies in iteration order; an empty iterable gives an empty list, and a null one throws.
		ArrayList<T> ret = new ArrayList<T>();
		for (T o : iter)
		{
			ret.add(o);
		}
		return ret;
	}
}
