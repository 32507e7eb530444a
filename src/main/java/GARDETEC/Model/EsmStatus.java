package GARDETEC.Model;

import java.util.HashMap;

/**
 * Every status except NoESMStatus is a single distinct bit, from 0x1 up to 0x20000000, so statuses
 * can be OR'ed into one int mask. 0x20000000 is bit 29, so every value stays positive.
 * NoESMStatus, 0, has no bits set and cannot be tested with a mask.
 */
public enum EsmStatus {

    /** state of ESM unknown */
    NoESMStatus(0x0000),

    /** ESM task started */
    Started(0x0001),
    /** request to validate email network */
    NetworkValidationRequested(0x0002),
    /** validating email network */
    NetworkChecking(0x0004),
    /** registering SIM */
    NetworkRegistering(0x0008),
    /** network name found */
    NetworkNameFound(0x0010),
    /** email network validated */
    NetworkFound(0x0020),
    /** retrying email network */
    EmailNetworkRetry(0x0040),
    /** email network problem */
    NetworkError(0x0080),

    /** connecting to email server */
    EmailServerConnecting(0x0100),
    /** connected to email server */
    EmailServerConnected(0x0200),
    /** problem connecting to email server */
    EmailServerConnectionError(0x0400),
    /** authenticating with email server */
    EmailServerAuthenticating(0x0800),
    /** authenticated with email server */
    EmailServerAuthenticated(0x1000),
    /** problem authenticating with email server */
    EmailServerAuthenticationError(0x2000),

    /** generating patient report */
    CreatingPatientReport(0x4000),
    /** patient report generated */
    PatientReportCreated(0x8000),
    /** error generating patient report */
    PatientReportCreationError(0x10000),

    /** sending patient report */
    SendingPatientReport(0x20000),
    /** patient report sent */
    PatientReportSent(0x40000),
    /** error sending patient report */
    PatientReportSendingError(0x80000),

    /** sending password email */
    SendingPasswordEmail(0x100000),
    /** password email sent*/
    PasswordEmailSent(0x200000),
    /** problem sending password email*/
    PasswordEmailSendingError(0x400000),

    /** stop Create Patient Report task */
    StopPatientReportCreation(0x800000),
    /** patient report canceled */
    PatientReportCreationCancelled(0x1000000),

    /** email sending completed successfully */
    EmailSendingSuccessful(0x2000000),
    /** email sending aborted */
    EmailSendingAborted(0x4000000),
    /** email sending failed */
    EmailSendingFailed(0x8000000),
    /** email sending completed */
    EmailSendingCompleted(0x10000000),
    /** user cancelled email sending */
    EmailCancelRequested (0x20000000),
    ;

    private int value;
    static private HashMap<Integer, EsmStatus> valueMap;

    /**
     * Constants are built before later static initializers run, so the map is created on demand
     * here.
     */
    static private HashMap<Integer, EsmStatus> getValueMap() {
        if (valueMap == null) {
            synchronized (EsmStatus.class) {
                if (valueMap == null) valueMap = new HashMap<Integer,EsmStatus>();
            }
        }
        return valueMap;
    }

    private EsmStatus(int value) {
        this.value = value;
        getValueMap().put(value, this);
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Takes a single status value. A mask with several bits set is not registered under any
     * constant, so it gives null.
     */
    static public EsmStatus fromValue(int v) {
        return getValueMap().get(v);
    }
}
