/*
 * Thread whose run method returns at once, doing no work.
 */
package QuateTo.chunk;

public class IdleThread extends Thread
{
	@Override
	public void run()
	{
	}
}
