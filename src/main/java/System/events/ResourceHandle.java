package System.events;

import java.io.Closeable;

/**
 * Adapts either a Closeable or a Disposable to the Disposable interface.
 */
public class ResourceHandle implements Disposable {

	private Closeable closeable = null;
	private Disposable disposable = null;
	
	/**
	 * Creates an internal resource handle to help handle resource disposable/closable
	 * @param obj The object to create resource handle around
	 * @return The internal resource handle
	 */
	public static ResourceHandle ofCloseable(Closeable obj)
	{
		ResourceHandle ret = new ResourceHandle();
		ret.closeable = obj;
		return ret;
	}
	
	/**
	 * Creates an internal resource handle to help handle resource disposable
	 * @param obj The object to create resource handle around
	 * @return The internal resource handle
	 */
	public static ResourceHandle ofDisposable(Disposable obj)
	{
		ResourceHandle ret = new ResourceHandle();
		ret.disposable = obj;
		return ret;
	}
	
	
	@Override
	public void dispose() throws Exception {
		// Each factory sets only one field, so only one branch applies. A handle built around null
		// disposes as a no-op.
		if (disposable != null)
		{
			disposable.dispose();
		}
		else if (closeable != null)
		{
			closeable.close();
		}
	}
	
}
