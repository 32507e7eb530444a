package QuateTo.chunk;

import java.util.HashMap;

/// <summary>
/// Communication message types
/// </summary>
public enum EdsMessageType
{
    /// <summary>
    /// Indicates no message
    /// </summary>
    EDS_NONE(0),

    /// <summary>
    /// Connection start
    /// </summary>
    EDS_CONNECTION_START(1),

    /// <summary>
    /// Data export
    /// </summary>
    EDS_DATA_EXPORT(2),

    /// <summary>
    /// Patient Data End Request (From Server to Client)
    /// </summary>
    EDS_PATIENT_DATA_END_REQUEST(3),

    /// <summary>
    /// Connection ack (Connection end)
    /// </summary>
    EDS_CONNECTION_ACK(4),
    /// <summary>
    /// Patient Data End (From Client to Server)
    /// </summary>
    EDS_PATIENT_DATA_END(5);

    // A generic constructor for enums
    private EdsMessageType( int value)
    {
        this.value = value;
        getValueLookup().put(value, this);
    }

    private int value;
    public int getValue()
    {
        return value;
    }

    //A lookup to convert integers into the correct enum values
    private static HashMap<Integer, EdsMessageType> valueLookup;

    private static HashMap<Integer, EdsMessageType> getValueLookup(){
        if(valueLookup == null) {
            synchronized (EdsMessageType.class){
                if(valueLookup == null)
                {
                    valueLookup = new HashMap<Integer,EdsMessageType>();
                }
            }
        }
        return valueLookup;
    }

    public static EdsMessageType fromValue(int value)
    {
        return getValueLookup().get(value);
    }

}
