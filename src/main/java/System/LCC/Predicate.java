package System.LCC;

import java.util.List;

/**
 * getInvocationList exposes the predicates that make up this one.
 */
public interface Predicate<T> {

	/**
	 * Tests an element to know if it matches the predicate
	 * 
	 * @param p the element to test
	 * @return true is the element matches the predicate
	 */
	public boolean invoke(T p) throws Exception;
	
	/**
	 * @return	the list of predicates used by this predicate
	 */
	public List<Predicate<T>> getInvocationList() throws Exception;
	
}
