/*
 * Hands each PooledWorkerThread to the shared SharedThreadPool executor, fetching it on every
 * submit so that the first call creates the pool.
 */
package app.threads;

import QuateTo.Common.PooledWorkerThread;

import java.util.concurrent.ExecutorService;

public class TaskSubmitter {

    public static int MAX_THREADS = 10;
    public static int CORE_THREADS = 1;

    private ExecutorService executor;

    public void submit(PooledWorkerThread thread) {
        executor = SharedThreadPool.getExecutor();
        executor.execute(thread);
    }
}
