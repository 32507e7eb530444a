/*
 * Runs FileLogger.writeLoop on a worker thread so file writes happen off the callers' threads; any
 * exception ends the thread silently.
 */
package QuateTo.Log;

import GARDETEC.Core.WorkerThread;

public class LogWriterThread extends WorkerThread {

    private FileLogger logger;

    public LogWriterThread(FileLogger mFileLogger) {
        super(null);
        logger = mFileLogger;
    }

    @Override
    public void run() {
        try {
            if (logger == null) {
                return;
            }
            logger.writeLoop(logger);
        } catch (Exception ex) {
        }
    }

}
