package QuateTo;

import QuateTo.Common.PooledWorkerThread;
import QuateTo.Log.ILog;
import QuateTo.Log.TempusLogger;
import app.threads.TaskSubmitter;

/// <summary>
    /// Threaded listener base.
    /// </summary>
    public abstract class ThreadedListenerBase extends PooledWorkerThread
    {
    	
    	protected ILog logger = TempusLogger.GetInstance().GetLogger();
        /// <summary>
        /// The pool.
        /// </summary>
        private static TaskSubmitter pool2 = null;

        /// <summary>
        /// The receiver.
        /// </summary>
        public static IMessageReceiver receiver;

        /// <summary>
        /// Configure the specified receiver, minThreads and maxThreads.
        /// </summary>
        /// <param name="iReceiver">Receiver.</param>
        /// <param name="minThreads">Minimum Threads.</param>
        /// <param name="maxThreads">Maximum Threads.</param>
        public static void configure(IMessageReceiver iReceiver, int minThreads, int maxThreads)
        {
            // The pool is created once; later calls only update the static limits and the
            // receiver.
            if (pool2 == null)
            {
                pool2 = new TaskSubmitter();
            }

            // Limits are written to TaskSubmitter's statics after the pool already exists.
            TaskSubmitter.MAX_THREADS = maxThreads;
            TaskSubmitter.CORE_THREADS = minThreads;
            receiver = iReceiver;
        }

        /// <summary>
        /// Initializes a new instance of the <see cref="QuateTo.ThreadedListenerBase"/> class.
        /// </summary>
        public ThreadedListenerBase() 
        {
            // Reads pool2 at construction, so configure must run first or the handler gets null.
            super(pool2);
        }
    }
