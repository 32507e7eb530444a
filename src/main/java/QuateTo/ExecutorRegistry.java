/*
 * Maps each device to the objects started for it. unregister removes that entry and shuts down
 * only those that are ExecutorService instances.
 */
package QuateTo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import QuateTo.chunk.EndpointData;

/**
 * Keeps the executors that run a device's tasks, so that they are shut down with its connection.
 */
public class ExecutorRegistry
{
    /**
     * Guarded by synchronizing on the map itself, since register and unregister may run on
     * different threads.
     */
    private static final Map<EndpointData, Object[]> executors = new HashMap<EndpointData, Object[]>();

    public static void register(EndpointData device, Object... deviceExecutors)
    {
        synchronized (executors)
        {
            // A second register for the same device replaces the earlier array without shutting
            // its executors down.
            executors.put(device, deviceExecutors);
        }
    }

    public static void unregister(EndpointData device)
    {
        Object[] deviceExecutors;
        synchronized (executors)
        {
            deviceExecutors = executors.remove(device);
        }
        // Shutdown runs outside the lock; a device never registered yields null here and nothing
        // happens.
        if (deviceExecutors != null)
        {
            for (Object executor : deviceExecutors)
            {
                if (executor instanceof ExecutorService)
                {
                    ((ExecutorService) executor).shutdown();
                }
            }
        }
    }
}
