/*
 * Base for threads given a payload at construction; subclasses supply run, and the static count is
 * shared by every instance.
 */
package GARDETEC.Core;

public abstract class WorkerThread extends Thread {

	public Object payload;
	public static int count;
	
	public WorkerThread(Object payload)
	{
		super();
        this.payload = payload;
	}
	@Override
	public abstract void run();
}
