package System.events;

import java.util.List;

/**
 * Lazy Java Delegate
 */
public interface EventHandler<TEventArgs> {

	/**
	 * Called when event is raised
	 * @param e The sender
	 * @param t The event args submitted by the sender
	 * @throws Exception The exception thrown when specified
	 */
	public void raise(Object e, TEventArgs t) throws Exception;
	
	/**
	 * The handlers for the event object
	 * @return The handlers
	 * @throws Exception The exception thrown on error
	 */
	public List<EventHandler<TEventArgs>> handlers() throws Exception;
	
	
}
