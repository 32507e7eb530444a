package QuateTo;

/**
 * A snapshot of the listener's status, as ApplicationState.GetStatus gives it.
 */
public class QuateToStatus
{
    /// <summary> Code of the connection (service) state. </summary>
    public int StateCode;

    /// <summary> Code of the error state. </summary>
    public int StatusCode;

    /// <summary> Text of the error state. </summary>
    public String StatusText;
}
