/*
 * Lazy singleton that owns one LogImpl and hands it out as ILog, so all callers log through the
 * same instance.
 */
package QuateTo.Log;

public class TempusLogger {
    
    private static TempusLogger instance = null;
    private ILog logger = null;
    
    private TempusLogger() {
        logger = new LogImpl();
    }
    
    public static synchronized TempusLogger GetInstance() {
        if(instance == null) {
           instance = new TempusLogger();
        }
        return instance;
    }
    
    public final ILog GetLogger() {
        return logger;
    }

}
