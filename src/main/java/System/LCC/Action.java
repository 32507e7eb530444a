package System.LCC;

import java.util.List;

/**
 * getInvocationList exposes the actions that make up this one.
 */
public interface Action<T> {

	/**
	 * Executes an action
	 * 
	 * @param p the action
	 */
	public void invoke(final T p) throws Exception;
	
	/**
	 * @return	the list of action used by this action
	 */
	public List<Action<T>> getInvocationList() throws Exception;
}
