/*
 * Converts a raw ArrayList to arrays. The generic form defers to ArrayList.toArray(T[]), which
 * fills dummy when it is large enough and otherwise allocates a new array.
 */
package System.Collections;

import java.util.ArrayList;

public class ArrayListSupport {
    static public <T> T[] toArray(ArrayList al, T[] dummy) {
        return (T[])al.toArray(dummy);
    }

    static public int[] toArray(ArrayList al, int[] dummy) {
        int idx = 0;
        int[] arrayInt = new int[al.size()];
        // Each Integer is unboxed, so a null element throws NullPointerException.
        for (int v : (ArrayList<Integer>) al) {
            arrayInt[idx++] = v;
        }
        return arrayInt;
    }
}
