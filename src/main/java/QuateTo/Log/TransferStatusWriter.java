/*
 * Records transfer errors for one capture session in their own text file while also sending them
 * to the general log. The constructor fixes the file from the location, capture time and device id
 * and creates it; reportError writes to both places, writeErrorLine to the file only. Each write
 * opens the file, writes one line and closes it again, so no handle stays open between calls.
 * purgeOldErrorLogs deletes error files more than a month old.
 */
package QuateTo.Log;

import GARDETEC.Core.Date;
import GARDETEC.Core.File;
import GARDETEC.Core.TextWriter;
import GARDETEC.Core.PathUtils;

import QuateTo.EmptyStrings;
import QuateTo.ListenerException;

import tangible.DotNetToJavaStringHelper;
import tangible.RefObject;

public class TransferStatusWriter {
    
    private String sessionName;
    private String logDirectory;
    private String deviceId;
    private Date captureTime = new Date(0);
    private TextWriter writer = null;
    
    /**
     * A null or empty location throws. The directory is created and the file is created at once.
     */
    public TransferStatusWriter(String sLocation, Date dtCaptureTime, String sDeviceId) {
        if (DotNetToJavaStringHelper.isNullOrEmpty(sLocation)) {
            throw new ListenerException("TransferStatusWriter: Log file path is empty/invalid.");
        }
        logDirectory = new File(sLocation).getAbsolutePath();
        new File(logDirectory).mkdirs();
        captureTime = dtCaptureTime;
        deviceId = sDeviceId;
        sessionName = String.format("TSLog%1$s%2$s", captureTime.toString("yyyyMMddHHmmss"), deviceId);
        // Opening and closing the writer here creates the file at once, before any error is
        // written.
        if (openLogWriter()) {
            writer.close();
            writer = null;
        }
    }
    
    public final void reportError(ErrorCode error) {
        TempusLogger.GetInstance().GetLogger().LogMessage(String.format("%1$s", error.toString()), LogType.ErrorLog);
        writeErrorLine(error);        
    }
    
    public final void writeErrorLine(ErrorCode error) {
        if (openLogWriter()) {
            // Each line starts with the write time, followed by ErrorCode.toString, which adds its
            // own timestamp, code and description.
            writer.writeString((new Date()).toString("yyyy-MM-dd HH:mm:ss") + " " + String.format("%1$s", error.toString()) + System.lineSeparator());
            writer.flush();
            writer.close();
            writer = null;
        }
    }

    /**
     * Delete log files that are older than 1 month
     */
    public final void purgeOldErrorLogs() {
        Date oldDate = new Date().AddMonths(-1);
        File dirInfo = new File(this.logDirectory);
        
        if (dirInfo.exists()) {
            // Files found by this pattern are deleted only when their base name parses as
            // yyyy-MM-dd_HH-mm-ss and falls before the cutoff; failed parses and failed deletes
            // are skipped.
            for (File file : dirInfo.GetFiles("_errorlog.txt", EmptyStrings.empty)) {
                Date logDate = new Date(0);
                RefObject<Date> tempRef_logDate = new RefObject<>(logDate);
                boolean tempVar = Date.TryParseExact(PathUtils.getBaseName(file.getName()), "yyyy-MM-dd_HH-mm-ss", "", "", tempRef_logDate);
				logDate = tempRef_logDate.argValue;
                if (tempVar) {
                    if (logDate.CompareTo(oldDate) < 0) {
                        try {
                            file.delete();
                        } catch(Exception ex) {}
                    }
                }
            }
        }
        dirInfo = null;        
    }    
    
    private boolean openLogWriter() {
        try {
            // The path is the directory, the capture time as yyyy-MM-dd_HH-mm-ss, the device id
            // and "_errorlog.txt", giving one file per capture time and device.
            String LogFileName = String.format("%1$s/%2$s_%3$s_errorlog.txt", logDirectory, captureTime.toString("yyyy-MM-dd_HH-mm-ss"), deviceId);
            
            // An open writer is reused rather than opened again.
            if (writer == null) {
                writer = new TextWriter(LogFileName);
            }
            
            return true;

        } catch (Exception ex) {
            // A failure to open is logged as an error and reported as false, so the caller writes
            // nothing.
            TempusLogger.GetInstance().GetLogger().LogMessage("Exception ConfigureLog() " + ex.getMessage(), LogType.ErrorLog);
        }
        return false;
    }
 
}
