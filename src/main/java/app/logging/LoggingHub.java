/*
 * Static entry point that hands out log adapters and holds one shared configuration, which stays
 * null until setConfiguration runs.
 */
package app.logging;

import java.util.logging.Logger;

public class LoggingHub {

    private static LoggingConfiguration configuration = null;

    public static LogAdapter getLogger(String loggerName) {
        // LogAdapter keeps its first instance, so later names still get the first logger.
        LogAdapter logAdapter = LogAdapter.getInstance(Logger.getLogger(loggerName));
        return logAdapter;
    }

    public static LoggingConfiguration getConfiguration() {
        return configuration;
    }

    public static void setConfiguration(LoggingConfiguration loggingConfiguration) {
        configuration = loggingConfiguration;
    }

}
