/*
 * Adds a lowercase getEnumerator alongside Iterable's iterator().
 */
package System.Collections.LCC;

public interface IEnumerable<T> extends Iterable<T> {

    IEnumerator<T> getEnumerator() throws Exception;

}
