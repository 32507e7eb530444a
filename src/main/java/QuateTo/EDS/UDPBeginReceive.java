/*
 * A thread with an empty constructor and run body; starting it does nothing.
 */
package QuateTo.EDS;

public class UDPBeginReceive extends Thread {

	public UDPBeginReceive()
	{
		
	}

	@Override
	public void run()
	{
	}
}
