package GARDETEC.System;

import java.util.List;

/**
 * Handlers returned by getHandlers take the same TEventArgs type as this one.
 */
public interface EventHandler <TEventArgs>{

	/**
	 * Handle the event raised by a child object
	 * @param sender
	 * @param evt
	 * @throws Exception 
	 */
	public void invoke(Object sender, TEventArgs evt) throws Exception;
	/**
	 * Get all event handlers bound by this object.
	 * @return a List of the event handlers for this object 
	 * @throws Exception
	 */
	public List<EventHandler<TEventArgs>> getHandlers() throws Exception;	
}
