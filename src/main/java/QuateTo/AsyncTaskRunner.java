package QuateTo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import tangible.RefObject;

/**
 * Runs each task on a thread of its own (the per-device loops run for the whole connection) and
 * counts the tasks still running, as .NET's ThreadPool reports its busy threads.
 */
public class AsyncTaskRunner
{
    /// <summary> Threads the pool reports as its maximum. </summary>
    private static final int maxThreads = 1000;

    private static final AtomicInteger runningTasks = new AtomicInteger();

    /**
     * Starts the task and returns its executor, already shut down so that its thread ends with the
     * task.
     */
    public static ExecutorService executeAsync(Runnable task)
    {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        runningTasks.incrementAndGet();
        executor.execute(() -> {
            try
            {
                task.run();
            }
            finally
            {
                runningTasks.decrementAndGet();
            }
        });
        executor.shutdown();
        return executor;
    }

    /**
     * ThreadPool.GetAvailableThreads: the maximum less the running tasks.
     */
    public static void balanceThreads(RefObject<Integer> workerThreads, RefObject<Integer> completionPortThreads)
    {
        workerThreads.argValue = maxThreads - runningTasks.get();
        completionPortThreads.argValue = maxThreads - runningTasks.get();
    }

    /**
     * ThreadPool.GetMaxThreads.
     */
    public static void balanceMaxThreads(RefObject<Integer> workerThreads, RefObject<Integer> completionPortThreads)
    {
        workerThreads.argValue = maxThreads;
        completionPortThreads.argValue = maxThreads;
    }
}
