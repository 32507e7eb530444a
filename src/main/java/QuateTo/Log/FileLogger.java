/*
 * Buffers log lines from any thread into one of two fixed char arrays and lets a single background
 * thread write the other array to a daily file. Callers format lines through the log methods,
 * appendMessage copies them into the active buffer, and swapBuffers flips active and inactive so
 * that flushBuffer can write pending text while new lines keep arriving. initialize must run first
 * to open the file and start LogWriterThread, whose writeLoop flushes on a signal or after five
 * seconds without one. stop asks that loop to flush, close the file and reset state, after which
 * initialize can start it again.
 */
package QuateTo.Log;

import GARDETEC.Core.Date;
import GARDETEC.Core.File;
import GARDETEC.Core.GC;
import GARDETEC.Core.TextWriter;

import QuateTo.Common.ElapsedTime;

import java.io.Closeable;
import java.io.IOException;
import java.util.Calendar;

import tangible.DotNetToJavaDateHelper;
import tangible.RefObject;

public class FileLogger implements Closeable {

    /**
     * Capacity of each buffer in chars; once the active buffer holds this many, further lines are
     * dropped until the next swap.
     */
    private static final int MAX_BUFFER_CHARS = 1024 * 512;
    /**
     * How long writeLoop waits for a flush signal before flushing whatever is pending on its own.
     */
    private static final int WAIT_TIMEOUT_MS = 5000;
    private static FileLogger instance;
    /**
     * Index of the buffer appendMessage fills; inactiveBufferIndex names the one flushBuffer
     * writes. Both start at 0 and only become opposite after the first swapBuffers or reset.
     */
    private byte activeBufferIndex = 0;
    private byte inactiveBufferIndex = 0;
    /**
     * Chars written so far into the active buffer; pendingLength is the count flushBuffer will
     * write from the inactive buffer.
     */
    private int activeLength = 0;
    private int pendingLength = 0;
    private char[][] buffers = new char[2][];
    /**
     * The array object itself is the lock shared by appendMessage and swapBuffers; its two
     * elements are locked separately by flushBuffer.
     */
    private Object[] bufferLocks = new Object[2];
    private TextWriter writer = null;
    private LogWriterThread writerThread = null;
    /**
     * Set by signalFlush and read by waitForSignal on the writer thread, hence volatile; writeLoop
     * clears it after each wait.
     */
    private volatile boolean signalSet = false;
    /**
     * Read by waitForSignal and writeLoop to end the loop; writeLoop clears it again on exit so a
     * later initialize can start a new thread.
     */
    private volatile boolean stopRequested = false;
    public String logDirectory;
    /**
     * Day of the open log file; isNewDay replaces it when the calendar day changes, and
     * openLogFile names the file from it.
     */
    public Date currentDate = new Date();


    protected FileLogger() {
    	buffers[0] = new char[MAX_BUFFER_CHARS + 1];
    	buffers[1] = new char[MAX_BUFFER_CHARS + 1];
    	bufferLocks[0] = new Object();
    	bufferLocks[1] = new Object();
    }

    /**
     * Lazy singleton guarded by the class lock, so concurrent first calls still share one
     * instance.
     */
    public static synchronized FileLogger getInstance() {
        if (instance == null) {
            instance = new FileLogger();
        }
        return instance;
    }

    
    /**
     * Opens the file and starts the thread only where they are missing, so a second call reuses
     * what is already running; if the file cannot be opened no thread is started. Files go under
     * sLocation plus "/logs/".
     */
    public final void initialize(String sLocation, int LogLevel) {
        if (writer == null) {
            logDirectory = sLocation + "/logs/";
            new File(logDirectory).mkdirs();
            if (!openLogFile()) {
                return;
            }
        }

        if (writerThread == null) {
            writerThread = new LogWriterThread(this);
            writerThread.start();
        }

    }

    private boolean openLogFile() {
        try {
            // The name is currentDate formatted as yyyyMMdd plus ".log", so each day gets its own
            // file in logDirectory.
            String LogFileName = currentDate.toString("yyyyMMdd") + ".log";
            LogFileName = logDirectory + LogFileName;
            writer = new TextWriter(LogFileName);
            if (writer != null) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Does not wait: it sets the flag and swaps buffers so the writer thread wakes, writes the
     * remaining lines, closes the file and resets. With no writer thread nothing happens.
     */
    public final void stop() {
        if (writerThread != null) {
            stopRequested = true;
            signalFlush();	
        }
    }

    
    /**
     * Returns the logger to its starting state after the writer thread has closed the file;
     * clearing writer and writerThread lets initialize open a new file and start a new thread.
     */
    private void reset() {
        activeBufferIndex = 0;
        inactiveBufferIndex = 1;
        activeLength = 0;
        pendingLength = 0;
        if (writer != null) {
            writer = null;
        }
        writer = null;
        signalSet = false;
        writerThread = null;

    }


    public final void logDebug(String sMessage) {
    	// Each line is the timestamp, the level word and the message, ended by CRLF; the other log
    	// methods differ only in the level word.
    	sMessage = (new Date()).toString("yyyy-MM-dd HH:mm:ss.SSSS") + " Debug " + sMessage + "\r\n";
        appendMessage(sMessage);
        sMessage = null;

    }

    
    public final void logInfo(String sMessage) {
    	sMessage = (new Date()).toString("yyyy-MM-dd HH:mm:ss.SSSS") + " Info "
            + sMessage + "\r\n";
    	appendMessage(sMessage);
    	sMessage = null;

    }


    public final void logError(String sMessage) {

    	sMessage = (new Date()).toString("yyyy-MM-dd HH:mm:ss.SSSS") + " Error "
                + sMessage + "\r\n";
    	appendMessage(sMessage);
    	sMessage = null;

    }


    public final void logWarn(String sMessage) {
    	sMessage = (new Date()).toString("yyyy-MM-dd HH:mm:ss.SSSS") + " Warn "
    			+ sMessage + "\r\n";
    	appendMessage(sMessage);
    	sMessage = null;

    }


    public final void logTrace(String sMessage) {
    	sMessage = (new Date()).toString("yyyy-MM-dd HH:mm:ss.SSSS") + " Trace "
    			+ sMessage + "\r\n";
    	appendMessage(sMessage);
    	sMessage = null;

    }

    /**
     * Locks the shared buffer lock that swapBuffers also holds. On a day change the file is closed and
     * reopened; if reopening fails the logger stops and the message is dropped.
     */
    private void appendMessage(String sMessage) {
        synchronized (bufferLocks) { // Acquiring lock
            // isNewDay also moves currentDate to today, so openLogFile then opens the new day's
            // file.
            if (writer != null && isNewDay()) {	// create new log file for this date
                writer.close();
                writer = null;
                writer = null;
                // If the new file cannot be opened the logger is stopped and this message is lost.
                if (!openLogFile()) {
                    stop();
                    return;
                }
            }
            // A full active buffer drops the message rather than blocking until the writer thread
            // swaps.
            if (activeLength >= MAX_BUFFER_CHARS) {
                return;
            }
            
            int iMessageCount = sMessage.length();
            // A message longer than the room left is cut to fit, with a newline inserted at its
            // last kept position so the partial line still ends in a line break. Example: with 10
            // chars left and a 25-char message, iMessageCount is 10, "\n" goes in at index 9, and
            // the first 9 chars plus the newline are copied, filling the buffer exactly.
            if (iMessageCount > (MAX_BUFFER_CHARS - activeLength)) {
                iMessageCount = MAX_BUFFER_CHARS - activeLength;
                if (iMessageCount == 0) {
                    return;
                }
                StringBuilder builder = new StringBuilder(sMessage);
                builder.insert(iMessageCount - 1, "\n");
                sMessage = builder.toString();
                builder = null;
            }
            for (int i = 0; i < iMessageCount; i++) {
                buffers[activeBufferIndex][activeLength++] = sMessage.charAt(i);
            }
        } // release lock
        
        sMessage = null;
    }


    /**
     * Swaps first so everything logged so far becomes pending, then raises the flag that wakes
     * writeLoop to write it.
     */
    public final void signalFlush() {
        swapBuffers();
		// Signal background thread to flush buffer
        signalSet = true;
    }


    /**
     * Flips the two buffers under the shared lock, so appendMessage cannot write during the flip,
     * and hands the active length over as pendingLength.
     */
    public final void swapBuffers() {
        if (bufferLocks == null || bufferLocks[activeBufferIndex] == null) {
            return;
        }

        synchronized (bufferLocks) { // Acquiring lock
            if (activeBufferIndex == 1) {
                activeBufferIndex = 0;
                inactiveBufferIndex = 1;
            } else {
                activeBufferIndex = 1;
                inactiveBufferIndex = 0;
            }
            pendingLength = activeLength;
            activeLength = 0;
        } // release lock
    }

    /**
     * Copies activeLength into pendingLength and reports whether the active buffer holds text;
     * writeLoop then swaps and flushes it.
     */
    private boolean hasPendingData() {
        pendingLength = activeLength;
        if (pendingLength > 0) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Body of the writer thread, running until stopRequested. On a timeout it flushes any pending
     * text and then swaps and flushes the active buffer too, so lines reach the file within about
     * five seconds even without signalFlush; on a signal it flushes what signalFlush already
     * swapped.
     */
    public final void writeLoop(FileLogger logger) {
        if (logger == null) {
            return;
        }
        
        while (!stopRequested) {
            boolean IsTimeOut = false;
            // Passing signalSet through a RefObject and back clears it after each wait, because
            // waitForSignal always leaves the copy false.
            RefObject<Boolean> tempRef_SetEventForSave = new RefObject<>(signalSet);
            IsTimeOut = waitForSignal(tempRef_SetEventForSave, WAIT_TIMEOUT_MS);
			signalSet = tempRef_SetEventForSave.argValue;

            if (IsTimeOut) {
                flushBuffer();
                if (hasPendingData()) {
                    swapBuffers();
                    flushBuffer();
                }
            } else {
                flushBuffer();
            }
            // On stop the pending text was already flushed above, so the file is closed and state
            // reset before leaving the loop.
            if (stopRequested) {
                if (writer != null) {
                    writer.close();
                }
                reset();
                if (stopRequested) // and reset the flag
                {
                    break;
                }
            }
        }

        stopRequested = false; // reset the stop flag
    }

    
    /**
     * Polls every 50 ms. Returns true only when TimeOut elapses and false when Set or signalSet is
     * true or stop is requested. A TimeOut of 0 or less waits with no limit. Set is always false on
     * return.
     */
    public final boolean waitForSignal(RefObject<Boolean> Set, int TimeOut) {
        Date start = new Date();
        boolean IsTimeOut = false;
        while (!Set.argValue && !signalSet) {
            if (TimeOut > 0) {
                long TimeElapse = ElapsedTime.getElapsedMillis(start);
                if (TimeElapse >= TimeOut) {
                    Set.argValue = false;
                    IsTimeOut = true;
                    break;
                }
            }

            if (Set.argValue || stopRequested) {
               IsTimeOut = false;
               break;
            }
                    
            GARDETEC.Core.Thread.sleepNoException(50L);
        }
                
        Set.argValue = false;
        return IsTimeOut;
    }

    public final void flushBuffer() {
        // Locks only the element for the inactive buffer, a different monitor from the array
        // appendMessage locks, so writing to the file does not hold up threads that are logging.
        synchronized (bufferLocks[inactiveBufferIndex]) { // Acquiring lock
            // With nothing pending or no open file, pendingLength is left as it is.
            if (pendingLength == 0 || writer == null) {
                return;
            }

            writer.writeChars(buffers[inactiveBufferIndex], 0, pendingLength);
            
            GARDETEC.Core.Thread.sleepNoException(10L);

            writer.flush();

            // Zeroed only after the write and flush, marking the inactive buffer as written.
            pendingLength = 0;
        } // Releasing Lock
    }

    /**
     * Returns true when today differs from currentDate in day, month or year, and on that path
     * also sets currentDate to now, so each call can change state.
     */
    private boolean isNewDay() {
        // compares day of month, month and year
        if ((DotNetToJavaDateHelper.datePart(Calendar.DAY_OF_MONTH, currentDate) == DotNetToJavaDateHelper.datePart(Calendar.DAY_OF_MONTH, new Date()))
                && (DotNetToJavaDateHelper.datePart(Calendar.MONTH, currentDate) == DotNetToJavaDateHelper.datePart(Calendar.MONTH, new Date()))
                && (DotNetToJavaDateHelper.datePart(Calendar.YEAR, currentDate) == DotNetToJavaDateHelper.datePart(Calendar.YEAR, new Date()))) {
            return false;
        } else {
            currentDate = new Date();
            return true;
        }
    }

    /**
     * Guards dispose so its release steps run only once.
     */
    private boolean disposed = false;
    
    @Override
    public final void close() throws IOException {
        dispose(true);
        GC.SuppressFinalize(this);
    }

    /**
     * With a writer thread running, the file is closed by that thread after stop; otherwise it is
     * closed here directly.
     */
    protected void dispose(boolean disposing) {
        if (disposed) {
            return;
        }

		// Release the freeable objects here
        if (disposing && writer != null) {
            if (writerThread != null) {
                stop();
            } else {
                writer.close();
                writer = null;
            }
        }

		// Release the unfreeable objects here
        if (writerThread == null) {
            writer = null;
        }

        disposed = true;
    }

}
