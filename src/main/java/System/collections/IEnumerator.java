/*
 * Extends Iterable, so implementations must also supply iterator().
 */
package System.Collections;

public interface IEnumerator<T> extends Iterable<T> {

    T getCurrent() throws Exception;

    boolean MoveNext() throws Exception;

    void Reset() throws Exception;
}
