/*
 * Declares one release operation that may throw any exception.
 */
package System.events;

public interface Disposable {
	public void dispose() throws Exception;
}
