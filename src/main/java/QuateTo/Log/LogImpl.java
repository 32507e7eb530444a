/*
 * Implements ILog on top of the shared FileLogger singleton. Initialize checks the location,
 * creates it and starts the file logger; LogMessage routes each LogType to a private method that
 * filters by the stored level and prefixes the calling thread's id before handing the text to
 * FileLogger. UnInitialize stops the file logger, and DeleteOldLogs removes daily files older than
 * one month from the same logs directory FileLogger writes to.
 */
package QuateTo.Log;

import GARDETEC.Core.Date;
import GARDETEC.Core.File;
import GARDETEC.Core.PathUtils;

import QuateTo.EmptyStrings;
import QuateTo.ListenerException;

import tangible.DotNetToJavaStringHelper;
import tangible.RefObject;

public class LogImpl implements ILog {

    private static final String DEFAULT_LOG_NAME = "QuateToLog";
    private String logPath;
    /**
     * Level set by Initialize: 2 lets every type through, 1 all but debug, and any other value
     * only warnings and errors.
     */
    private int logLevels;

    public final String getLogPath() {
        return logPath;
    }

    private void setLogPath(String value) {
        logPath = value;
    }

    
    @Override
    public final void Initialize(String sLocation, int LogLevels) {
        logLevels = LogLevels;
        // A null or empty location throws ListenerException before anything is created or stored
        // apart from the level.
        if (DotNetToJavaStringHelper.isNullOrEmpty(sLocation)) {
            throw new ListenerException("Tempus Listener Log: Log file path is empty/invalid.");
        }
        setLogPath(new File(sLocation).getAbsolutePath());
        new File(getLogPath()).mkdirs();
        // The stored path is replaced by the location as given rather than its absolute form;
        // DeleteOldLogs builds its directory from this value.
        setLogPath(sLocation);
        getFileLogger().initialize(sLocation, LogLevels);
    }

    
    @Override
    public final void UnInitialize() {
        getFileLogger().stop();
    }

    
    @Override
    public final void LogMessage(String text, LogType logType) {
        // Any exception from logging is swallowed, including the NullPointerException a null
        // logType raises in the switch.
        try {
            switch (logType) {
                case InfoLog:
                    logInfo(text);
                    break;
                case DebugLog:
                    logDebug(text);
                    break;
                case TraceLog:
                    logTrace(text);
                    break;
                case WarnLog:
                    logWarn(text);
                    break;
                case ErrorLog:
                    logError(text);
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
        }
    }

    private void logTrace(String sMessage) {
        if (logLevels == 1 || logLevels == 2) {
            // Each line carries the calling thread's id, as in " Thread id:12-text".
            getFileLogger().logTrace(" Thread id:" + Thread.currentThread().getId() + "-" + sMessage);
        }
    }

    private void logDebug(String sMessage) {
        if (logLevels == 2) {
            getFileLogger().logDebug(" Thread id:" + Thread.currentThread().getId() + "-" + sMessage);
        }
    }

    private void logInfo(String sMessage) {
        if (logLevels == 1 || logLevels == 2) {
            getFileLogger().logInfo(" Thread id:" + Thread.currentThread().getId() + "-" + sMessage);
        }
    }

    private void logWarn(String sMessage) {
        getFileLogger().logWarn(" Thread id:" + Thread.currentThread().getId() + "-" + sMessage);
    }

    private void logError(String sMessage) {
        getFileLogger().logError(" Thread id:" + Thread.currentThread().getId() + "-" + sMessage);
    }

    private boolean isLogEnabled(LogType type) {
        Boolean Enabled = false;
        switch (type) {
            case InfoLog:
                if (logLevels == 1) {
                    Enabled = true;
                }
                break;
            case DebugLog:
                if (logLevels == 2) {
                    Enabled = true;
                }
                break;
            case TraceLog:
                if (logLevels == 1) {
                    Enabled = true;
                }
                break;
            case WarnLog:
                if (logLevels == 0 || logLevels == 1) {
                    Enabled = true;
                }
                break;
            case ErrorLog:
                if (logLevels == 0 || logLevels == 1) {
                    Enabled = true;
                }
                break;
            default:
                break;
        }
        return Enabled;
    }

    private void doNothing() {
    }
    
    private static FileLogger getFileLogger() {
        return FileLogger.getInstance();
    }

    
    @Override
    public final void DeleteOldLogs() {
        // Cutoff is one month before now; only files whose base name parses as yyyyMMdd and falls
        // before it are deleted.
        Date oldDate = new Date().AddMonths(-1);
        File dirInfo = new File(String.format("%1$s/logs/", getLogPath()));
        if (dirInfo.exists()) {
            for (File file : dirInfo.GetFiles("*.log", EmptyStrings.empty)) {
                Date logDate = new Date(0);
                RefObject<Date> tempRef_logDate = new RefObject<>(logDate);
                // TryParseExact returns the parsed date through the RefObject; a name that does
                // not parse leaves the file in place.
                boolean tempVar = Date.TryParseExact(PathUtils.getBaseName(file.getName()), "yyyyMMdd", "", "", tempRef_logDate);
				logDate = tempRef_logDate.argValue;
                if (tempVar) {
                    if (logDate.CompareTo(oldDate) < 0) {
                        try {
                            // A failed delete is ignored so the remaining files are still checked.
                            file.delete();
                        } catch (Exception ex) {
                        }
                    }
                }
            }
        }
        dirInfo = null;
    }

}
