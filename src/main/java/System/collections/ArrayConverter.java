package System.collections;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Responsible for converting array lists into arrays
 */
public class ArrayConverter {

	/**
	 * Performs a type safe conversion of an array list
	 * @param al The array list
	 * @param dummy The dummy array to determine type
	 * @return The resulting array
	 */
	public static <T> T[] toArray(ArrayList al, T[] dummy)
	{
		// If dummy is large enough it is filled and returned; otherwise a new array of its runtime
		// type is created.
		return (T[]) (al.toArray(dummy));
	}
	
	/**
	 * Used to convert an ArrayList into an integer array
	 * @param al The ArrayList to use
	 * @param dummy The dummy integer array (which is never used but just helps to determine the output type)
	 * @return The integer array (only works on Integer)
	 */
	public static int[] toIntArray(ArrayList al, int[] dummy)
	{
		int idx=0;
		int[] arrayInt = new int[al.size()];
		Iterator<Integer> i = al.iterator();
		while (i.hasNext()) {
			// Each element is unboxed: a null throws NullPointerException and a non-Integer throws
			// ClassCastException.
			int v = (int)i.next();
			arrayInt[idx++] = v;
		}
		return arrayInt;
	}
	
}
