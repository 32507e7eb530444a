/*
 * Lets threads wait for a signal. set wakes one waiter, and each successful wait clears the flag,
 * so one signal releases one wait. The constructor chooses whether the event starts signalled.
 */
package QuateTo;

public class ResetEvent
{
    // Fields
    private final Object lock = new Object();
    private volatile boolean signaled = false;

    // Constructors
    public ResetEvent(boolean open)
    {
        signaled = open;
    }

    // Methods
    public void waitOne() throws InterruptedException
    {
        synchronized(lock)
        {
            while(!signaled)
            {
                lock.wait();
            }
            signaled = false;
        }
    }

    public boolean waitOne(long timeout) throws InterruptedException
    {
        synchronized(lock)
        {
            long startTime = System.currentTimeMillis();
            while(!signaled)
            {
                lock.wait(timeout);
                // Leaving on timeout keeps signaled false, so the result is false on timeout and
                // true when a signal arrived.
                if(System.currentTimeMillis()-startTime>=timeout)
                    break;
            }
            boolean result = signaled;
            signaled = false;
            return result;
        }
    }

    public void set()
    {
        synchronized(lock)
        {
            signaled = true;
            // notify wakes a single waiting thread, which then clears the flag, so one set
            // releases at most one waiter.
            lock.notify();
        }
    }

    public void reset()
    {
        // This write takes no lock; the volatile flag makes it visible to the locked methods.
        signaled = false;
    }
}
