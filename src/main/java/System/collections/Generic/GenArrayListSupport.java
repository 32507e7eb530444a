/*
 * Copies every element of any Iterable, in iteration order, into a new ArrayList.
 */
package System.Collections.Generic;

import java.util.ArrayList;

public class GenArrayListSupport<T> {

    public static <T> ArrayList<T> toList(Iterable<T> iter) {
        ArrayList<T> ret = new ArrayList<T>();
        for(T o : iter) {
            ret.add(o);
        }
        return ret;
    }

}
