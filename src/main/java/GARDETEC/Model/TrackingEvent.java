package GARDETEC.Model;

import java.util.HashMap;

/**
 * Values start at 25 and run to 42, so each value is the ordinal plus 25. Use getValue, not
 * ordinal, when the number itself matters.
 */
public enum TrackingEvent {

    ECGTransfered(25), // !< 25 Request to transfer ECG

    PhotoTransfered(26),// !< 26 Request to transfer photo

    AnnotationReceived(27),// !< 27 Annotation(.xml) from device other than Device 1

    SoftwareDownloadStared(28),// !< 28 Software download started

    SoftwareDownloadAborted(29),// !< 29 Software download aborted

    SoftwareDownloadCompleted(30),// !< 30 Software download completed

    DataDialed(31),// !< 31 Dial up interval to data call

    VoiceDialed(32), // !< 32 Dial up interval to voice call

    TimeTakenForDataConnection(33),// !< 33 Time taken to make a data connection

    TimeTakenForVoiceConnection(34),// !< 34 Time taken to make a voice connection

    VideoStarted(35),// !< 35 Video started to record

    VideoStartedBackground(36),// !< 36 Video started to record on background

    VideoStoped(37),// !< 37 Video stopped to record

    ECGUsed(38),// !< 38 Ecg usage

    DataRecoverySuccessful(39),// !< 39 Data recovery successful

    DataRecoveryStarted(40),// !< 40 Data recovery started

    ClockAdjusted(41),// !< 41 Clock adjusted

    /**
     * Holds 42, not a count of the constants, which number 17 above it.
     */
    TotalNoOfTrackingEvents(42),// !< 42 Total number of tracking events
    ;

    private int value;
    static private HashMap<Integer, TrackingEvent> valueMap;

    /**
     * Constants are built before later static initializers run, so the map is created on demand
     * here.
     */
    static private HashMap<Integer, TrackingEvent> getValueMap() {
        if (valueMap == null) {
            synchronized (TrackingEvent.class) {
                if (valueMap == null) valueMap = new HashMap<Integer,TrackingEvent>();
            }
        }
        return valueMap;
    }

    private TrackingEvent(int value) {
        this.value = value;
        getValueMap().put(value, this);
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Returns null when no constant is registered under v, which includes anything below 25.
     */
    static public TrackingEvent fromValue(int v) {
        return getValueMap().get(v);
    }
}
