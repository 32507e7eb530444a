/*
 * Generic callback that takes one T; both of its methods may throw any checked Exception.
 */
package GARDETEC.System;

import java.util.List;

public interface Action<T> {

	void Invoke(T e) throws Exception;

	List<Action<T>> GetInvocationList() throws Exception;

}
