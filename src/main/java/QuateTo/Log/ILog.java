/*
 * Contract for a logger that starts up, stops, writes typed messages and removes old log files.
 */
package QuateTo.Log;

public interface ILog {
    
    void Initialize(String sLocation, int LogLevel);
    
    void UnInitialize();
    
    void LogMessage(String text, LogType logType);
    
    void DeleteOldLogs();

}
