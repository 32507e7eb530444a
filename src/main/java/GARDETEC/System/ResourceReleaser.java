/*
 * Wraps either a Closeable or a ThrowingAction behind execute; each factory sets only one of them,
 * execute prefers the action, and with neither set it does nothing.
 */
package GARDETEC.System;

import java.io.Closeable;

public class ResourceReleaser implements ThrowingAction {
	private Closeable closeable = null;
	private ThrowingAction action = null; 
	
	public static ResourceReleaser ofCloseable(Closeable obj){
		ResourceReleaser ret = new ResourceReleaser();
		ret.closeable = obj;
		return ret;
	}
	public static ResourceReleaser ofAction(ThrowingAction obj){
		ResourceReleaser ret = new ResourceReleaser();
		ret.action = obj;
		return ret;
	}

	@Override
	public void execute() throws Exception{
		if(action != null)
			action.execute();
		else if(closeable != null)
			closeable.close();
	}

}
