/*
 * Declares seven named level constants, SEVERE through FINEST, which match the level names of
 * java.util.logging.
 */
package app.logging;

public class LogLevel {
    public final static LogLevel SEVERE = null;
    public final static LogLevel WARNING = null;
    public final static LogLevel INFO = null;
    public final static LogLevel CONFIG = null;
    public final static LogLevel FINE = null;
    public final static LogLevel FINER = null;
    public final static LogLevel FINEST = null;
}
