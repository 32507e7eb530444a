/*
 * Mirrors System.Collections.ICollection but uses lowercase getEnumerator and copyTo, so the two
 * interfaces are not interchangeable.
 */
package System.Collections.LCC;

import java.util.Collection;

public interface ICollection<T> extends IEnumerable<T>, Collection<T> {

    boolean Contains(T item) throws Exception;

    void Add(T item) throws Exception;

    boolean Remove(T item) throws Exception;

    void Clear() throws Exception;

    IEnumerator<T> getEnumerator() throws Exception;

    void copyTo(T[] array, int arrayIndex) throws Exception;

}
