/*
 * Subclass shadowing java.lang.Thread in this package; sleepNoException prints interruptions
 * instead of throwing.
 */
package GARDETEC.Core;

public class Thread extends java.lang.Thread {

	public static void sleepNoException(long time)
	{
		try 
		{
			java.lang.Thread.sleep(time);
		} catch (InterruptedException e){
			e.printStackTrace();
		}
	}
	
}
