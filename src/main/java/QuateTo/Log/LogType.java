package QuateTo.Log;

/**
 * The kind of a log message; LogImpl writes each kind by the configured log level.
 */
public enum LogType {
    InfoLog,
    DebugLog,
    TraceLog,
    WarnLog,
    ErrorLog
}
