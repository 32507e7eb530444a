package QuateTo.EDS;

//EDS
public class MessageType
{
    /**
     * One-byte message type codes. Codes 0 to 5 match EDSTransmissionType. Codes 6 to 14 have no
     * constant there, so its forValue returns null for them.
     */
    public static final byte EDS_NONE = 0;

    public static final byte EDS_CONNECTION_START = 1;

    public static final byte EDS_DATA_EXPORT = 2;

    public static final byte EDS_PATIENT_DATA_END_REQUEST = 3;

    public static final byte  EDS_CONNECTION_ACK = 4;

    public static final byte EDS_PATIENT_DATA_END = 5;

    public static final byte EDS_SERVICE_DISCOVERY = 6;

    public static final byte EDS_DATA_ACK = 7;

    public static final byte EDS_REAL_TIME_VITALS = 8;

    public static final byte EDS_REAL_TIME_WAVEFORM = 9;

    //DTLS Discovery message from tempus device to API.
    public static final byte EDS_DTLS_DISCOVERY = 10;

    public static final byte EDS_PATIENT_DATA_START = 11;

    //During this session, a user has disconnected the tempus device that was connected earlier. No more real time vitals data/ patient data follow.
    public static final byte EDS_DISCONNECT = 12;

    public static final byte EDS_PATIENT_DATA = 13;

    //CRC error occurred.
    public static final byte EDS_JSON_CRC_ERROR = 14;
}
