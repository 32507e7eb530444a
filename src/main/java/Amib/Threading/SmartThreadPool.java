/*
 * Runs SmartThreadPoolThread work items on a single ThreadPoolExecutor that the first
 * QueueWorkItem call creates and every later call reuses. Items that no thread can take yet wait
 * in an unbounded LinkedBlockingQueue.
 */
package Amib.Threading;

import QuateTo.Common.SmartThreadPoolThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SmartThreadPool {

    public static int MaxThreads = 10;
    public static int MinThreads =  1;
    private ExecutorService executorService;

    public void QueueWorkItem(SmartThreadPoolThread smartThreadPoolThread){
        // MinThreads and MaxThreads are read only when the executor is built, so changing them
        // after the first call has no effect on this instance. A keep-alive of 0 ms ends idle
        // threads above the core size at once.
        if (executorService == null) executorService = new ThreadPoolExecutor(
                MinThreads,
                MaxThreads,
                0L,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>()
        );

        executorService.execute(smartThreadPoolThread);
    }
}
