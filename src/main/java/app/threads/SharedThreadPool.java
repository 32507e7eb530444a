/*
 * Builds one process-wide executor on first request and returns it from a synchronized getter, so
 * concurrent first calls create only one pool.
 */
package app.threads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SharedThreadPool {

    /**
     * These values are read only when the executor is first built; changing them afterwards has no
     * effect on the existing pool.
     */
    public static int MAX_POOL_SIZE = 10;
    public static int CORE_POOL_SIZE = 1;

    public static ExecutorService executor = null;

    private SharedThreadPool() {
    }

    //Singleton Pattern
    public static synchronized ExecutorService getExecutor() {
        if(executor == null) {
            executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue <Runnable>());
        }
        return executor;
    }
}
