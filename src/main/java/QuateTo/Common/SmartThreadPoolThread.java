/*
 * Base class for work items. Subclasses implement run, and Process hands this object to the pool's
 * QueueWorkItem instead of calling start.
 */
package QuateTo.Common;

import Amib.Threading.SmartThreadPool;

public abstract class SmartThreadPoolThread extends Thread
{
    private SmartThreadPool smartThreadPool;

    public SmartThreadPoolThread(SmartThreadPool smartThreadPool)
    {
        this.smartThreadPool = smartThreadPool;
    }

    public final void Process()
    {
        smartThreadPool.QueueWorkItem(this);
    }

     public abstract void run();
}
