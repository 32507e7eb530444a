/*
 * A handler invoked with a sender and an argument that can list the handlers it holds.
 */
package System.LCC;

import java.util.List;

public interface EventHandler<TEventArgs>
{
	public void invoke(final Object sender, final TEventArgs e) throws Exception;
	
	public List<EventHandler<TEventArgs>> getInvocationList() throws Exception;
}
