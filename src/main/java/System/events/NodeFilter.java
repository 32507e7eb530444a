/*
 * Declares a filter that tests items and exposes child filters.
 */
package System.events;

import java.util.List;

public interface NodeFilter<T> {
	public boolean matches(T item) throws Exception;
	public List<NodeFilter<T>> children() throws Exception;
}
