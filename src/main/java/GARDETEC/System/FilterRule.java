package GARDETEC.System;

import java.util.List;

/**
 * Sub-rules test the same object; how their results combine with matches is up to the
 * implementation.
 */
public interface FilterRule <T>{
	/**
	 * Test whether a filter matches the provided object, according to its
	 * (arbitrary) rule for matching.
	 * @param obj
	 * @return true if the filter rule allows passage of the object
	 * @throws Exception
	 */
	boolean matches(T obj) throws Exception;
	/**
	 * Get sub-rules applied by this filter rule to the object
	 * @return a List of rules to filter the same object 
	 * @throws Exception
	 */
	List<FilterRule<T>> getSubRules() throws Exception;	
}
