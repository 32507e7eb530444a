/*
 * Adds capitalized methods that may throw any Exception alongside java.util.Collection's own, so
 * an implementation supplies both Add and add, Contains and contains.
 */
package System.Collections;

import java.util.Collection;

public interface ICollection<T> extends IEnumerable<T>, Collection<T> {

    boolean Contains(T item) throws Exception;

    void Add(T item) throws Exception;

    boolean Remove(T item) throws Exception;

    void Clear() throws Exception;

    IEnumerator<T> GetEnumerator() throws Exception;

    void CopyTo(T[] array, int arrayIndex) throws Exception;

}
