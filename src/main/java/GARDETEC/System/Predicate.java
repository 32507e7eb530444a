/*
 * Generic test that returns a boolean for one T; both of its methods may throw Exception.
 */
package GARDETEC.System;

import java.util.List;

public interface Predicate<T> {

	boolean Invoke(T e) throws Exception;

	List<Predicate<T>> GetInvocationList() throws Exception;

}
