/*
 * Runs the UDP listener as a console program. main takes one settings file, and start reads and
 * checks it, sets up logging and the message dispatcher, registers print handlers and starts the
 * listener. main then blocks on standard input. stop is reached after end of input or from a
 * shutdown hook, and it waits on a latch that start creates, so start must have succeeded first.
 * The status handler and stop share that latch: the handler releases it when the Stopped status
 * arrives. check reports only the first invalid setting, in a fixed order.
 */
package app;

import GARDETEC.Core.JSONParser;

import QuateTo.ApplicationState;
import QuateTo.Environment;
import QuateTo.ErrorState;
import QuateTo.FileConfig;
import QuateTo.IMessageReceiver;
import QuateTo.MessageDispatcher;
import QuateTo.NetworkHelper;
import QuateTo.QuateToStatus;
import QuateTo.ServiceState;
import QuateTo.Common.FieldValidator;
import QuateTo.Log.ILog;
import QuateTo.Log.LogWriterThread;
import QuateTo.Log.TempusLogger;
import QuateTo.chunk.UdpListener;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The host program: reads and checks the settings, starts the listener, prints what it reports
 * and the real-time data it hands on, and stops it at the end of input or on Ctrl-C.
 */
public class ListenerApp {

    /**
     * Created in start and released by the status handler on the Stopped code; stop waits on it,
     * so stop needs start to have set it.
     */
    private static CountDownLatch stopped;

    public static void main(String[] args) throws Exception {
        // Exactly one argument is accepted; exit code 2 marks a usage error, 1 an invalid setting
        // and 0 a normal end.
        if (args.length != 1) {
            System.err.println("Usage: ListenerApp <settings file>");
            System.exit(2);
        }
        UdpListener listener = start(args[0]);
        if (listener == null) {
            System.exit(1);
        }
        // The hook covers Ctrl-C or a kill that arrives while input is still open.
        Thread stopOnCtrlC = new Thread(() -> stop(listener));
        Runtime.getRuntime().addShutdownHook(stopOnCtrlC);
        // read returns -1 only at end of input, so any typed characters are simply discarded while
        // the listener runs.
        while (System.in.read() != -1) {
            // runs until the end of input
        }
        // The hook is removed before stopping because System.exit below runs registered shutdown
        // hooks, which would otherwise call stop a second time.
        Runtime.getRuntime().removeShutdownHook(stopOnCtrlC);
        stop(listener);
        System.exit(0);
    }

    /**
     * Starts the listener with the settings of the given file and waits until it runs. Returns
     * null, having reported the error state, when a setting is not valid.
     */
    public static UdpListener start(String settingsFile) throws Exception {
        // The whole file is read as UTF-8 text and mapped onto FileConfig by the JSON parser
        // before any setting is looked at.
        String text = new String(Files.readAllBytes(Paths.get(settingsFile)), StandardCharsets.UTF_8);
        FileConfig config = (FileConfig) JSONParser.ParseJSON(text, FileConfig.class);

        // On an invalid setting, its code and description go into the shared application status,
        // which printStatus reads back, and nothing else is started.
        ErrorState error = check(config);
        if (error != null) {
            ApplicationState.UpdateStatus(error.Code, error.Description);
            printStatus();
            return null;
        }

        // Logging is set up only after the settings pass, since it uses the checked Location and
        // LogLevels; old logs are pruned right after.
        ILog log = TempusLogger.GetInstance().GetLogger();
        log.Initialize(config.Location, config.LogLevels);
        log.DeleteOldLogs();
        Environment.MachineName = NetworkHelper.getHostName();
        // The wait loop below watches the connection state move away from this initialised value.
        ApplicationState.ConnectionState = ServiceState.initialised;

        MessageDispatcher.initialize(new PrintingReceiver(), config);

        // The latch exists before the status handler is registered, so a Stopped status always
        // finds one.
        stopped = new CountDownLatch(1);
        UdpListener listener = new UdpListener(config);
        // The status handler is set on the class, not on this instance.
        UdpListener.setStatusEventHandler((code, message) -> {
            System.out.println("Status " + code + ": " + message);
            if (code == ErrorState.Stopped.Code) {
                stopped.countDown();
            }
        });
        listener.setLogEventHandler(message -> System.out.println("Log: " + message));
        // All three streams are switched on before startListener, so the listener starts with
        // them.
        listener.setVitalLiveStreaming(true);
        listener.setWaveformStreaming(true);
        listener.setPatientDataStreaming(true);
        listener.startListener();

        // Polls every 50 ms for up to 10 seconds until the connection state leaves initialised.
        // After the timeout the listener is returned anyway, and the printed status shows whatever
        // state it reached.
        long end = System.currentTimeMillis() + 10000;
        while (ApplicationState.ConnectionState == ServiceState.initialised && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        printStatus();
        return listener;
    }

    /**
     * Stops the listener and waits for its "Stopped" status, then for the application log to be
     * written out.
     */
    public static void stop(UdpListener listener) {
        // beginStop only starts the shutdown; its completion is signalled through the Stopped
        // status.
        listener.beginStop();
        try {
            // The result of await is not checked, so after 60 seconds without Stopped the log
            // threads are still joined.
            stopped.await(60, TimeUnit.SECONDS);
            // Each LogWriterThread among the live threads gets up to 10 seconds to finish, so
            // pending log entries are written out before the process exits.
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread instanceof LogWriterThread) {
                    thread.join(10000);
                }
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see the interruption.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The first setting that is not valid, as the error state to report, or null.
     */
    static ErrorState check(FileConfig config) {
        // Null text settings are turned into empty strings, so each validator always receives a
        // non-null string.
        if (!FieldValidator.IsValidEPCRName(Objects.toString(config.Name, ""))) {
            return ErrorState.InvalidePCRName;
        }
        if (!FieldValidator.IsValidPassword(Objects.toString(config.Password, ""))) {
            return ErrorState.InvalidPasswordName;
        }
        if (!FieldValidator.IsValidPortNumber(config.Port)) {
            return ErrorState.InvalidPortNumber;
        }
        if (!FieldValidator.IsValidMaxConcurrentConnetions(config.MaxConcurrentConnections)) {
            return ErrorState.InvalidMaxConcurrentConns;
        }
        if (!FieldValidator.IsValidIpAddress(Objects.toString(config.IPAddr, ""))) {
            return ErrorState.InvalidIPAddress;
        }
        // Location is tested for null here because IsValidPath receives it unchanged.
        if (config.Location == null || !FieldValidator.IsValidPath(config.Location)) {
            return ErrorState.ConfiguredLocationIsNotWritable;
        }
        // Cipher is passed as it stands, while the other three encryption values are
        // null-converted.
        if (!FieldValidator.IsValidEncryptionSettings(Objects.toString(config.Encryption, ""), config.Cipher,
                Objects.toString(config.Key, ""), Objects.toString(config.IV, ""))) {
            return ErrorState.InvalidEncryptionSettings;
        }
        // These three failures share one generic error code, so the report does not say which of
        // them failed.
        if (!FieldValidator.IsValidIntegrationMode(Objects.toString(config.IntegrationMode, ""))
                || !FieldValidator.IsValidPacketSize(config.MaxPacketSize)
                || !FieldValidator.IsValidChunkSize(config.MaxChunkSize)) {
            return ErrorState.UnspecifiedInternalError;
        }
        return null;
    }

    private static void printStatus() {
        QuateToStatus status = ApplicationState.GetStatus();
        System.out.println("Listener state " + status.StateCode + ", status " + status.StatusCode + ": " + status.StatusText);
    }

    /**
     * The host's part: prints each callback on a line of its own.
     */
    static class PrintingReceiver implements IMessageReceiver {
        /**
         * Each callback prints its own name, the device number and the text payload, separated by
         * spaces.
         */
        public void onTempusConnection(int deviceNumber, String serialKey) {
            System.out.println("onTempusConnection " + deviceNumber + " " + serialKey);
        }

        public void onPatientDataReceived(int deviceNumber, String patientData) {
            System.out.println("onPatientDataReceived " + deviceNumber + " " + patientData);
        }

        public void onVitalReceived(int deviceNumber, String vital) {
            System.out.println("onVitalReceived " + deviceNumber + " " + vital);
        }

        public void onTempusDisconnection(int deviceNumber, String reason) {
            System.out.println("onTempusDisconnection " + deviceNumber + " " + reason);
        }

        public void onRTDisplaySpecReceived(int deviceNumber, String waveformName) {
            System.out.println("onRTDisplaySpecReceived " + deviceNumber + " " + waveformName);
        }

        public void onRTWaveformReceived(int deviceNumber, String waveform) {
            System.out.println("onRTWaveformReceived " + deviceNumber + " " + waveform);
        }

        public void onEventsReceived(int deviceNumber, String events) {
            System.out.println("onEventsReceived " + deviceNumber + " " + events);
        }
    }
}
