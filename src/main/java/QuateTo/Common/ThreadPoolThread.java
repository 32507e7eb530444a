/*
 * Base for pooled work: process queues this object on ThreadPool, and run(Object) ignores its
 * argument and calls the subclass's run().
 */
package QuateTo.Common;

import QuateTo.ThreadPool;

public abstract class ThreadPoolThread implements Runnable
{		protected Object oParam;

		public ThreadPoolThread(Object parameter)
		{
			oParam = parameter;
		}

		public void process()
		{
			ThreadPool.QueueUserWorkItem(this);
		}

		public final void run(Object param)
		{
			this.run();
		}
                
                @Override
                public abstract void run();
}
