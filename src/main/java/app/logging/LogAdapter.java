/*
 * Forwards messages to one java.util.logging Logger held by a single process-wide adapter, which
 * is created on first request.
 */
package app.logging;

import java.util.logging.Logger;

public class LogAdapter {

    private Logger logger = null;

    private static LogAdapter instance = null;

    private LogAdapter(Logger javaLogger) {
        logger = javaLogger;
    }

    /**
     * Only the first call's logger is kept; later calls return that same adapter and ignore their
     * argument.
     */
    public static LogAdapter getInstance(Logger javaLogger) {
        if (instance == null) {
            instance = new LogAdapter(javaLogger);
        }
        return instance;
    }

    public void logFiner(String sMessage) {
        logger.finer(sMessage);
    }

    public void logWarning(String sMessage) {
        logger.warning(sMessage);
    }

    /**
     * Does the same as logWarning, since both map to the WARNING level.
     */
    public void logWarn(String sMessage) {
        logger.warning(sMessage);
    }

    public void logFine(String format) {
        logger.fine(format);
    }

    public void logInfo(String sMessage) {
        logger.info(sMessage);
    }

}
