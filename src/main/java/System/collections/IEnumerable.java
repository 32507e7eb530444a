/*
 * Adds GetEnumerator alongside Iterable's iterator().
 */
package System.Collections;

public interface IEnumerable<T> extends Iterable<T> {

    IEnumerator<T> GetEnumerator() throws Exception;

}
