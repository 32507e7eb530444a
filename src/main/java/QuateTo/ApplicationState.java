/*
 * Keeps the process-wide connection and error state in static fields and packs them into a status
 * object on request. UpdateStatus replaces the error state, so the next GetStatus call reports the
 * new code and text.
 */
package QuateTo;

public final class ApplicationState {
	
	public static ErrorState errorState = ErrorState.NoError;
	public static ServiceState ConnectionState = ServiceState.uninitialised;

	public static QuateToStatus GetStatus()
	{
        QuateToStatus oStatus = new QuateToStatus();
        oStatus.StateCode = ApplicationState.ConnectionState.getCode(); 
        oStatus.StatusCode = ApplicationState.errorState.Code;
        oStatus.StatusText = ApplicationState.errorState.Description;
        return oStatus;
	}
	
    /// <summary>
    /// Updates the listener status.
    /// </summary>
    /// <param name="Code">Code.</param>
    /// <param name="Description">Description.</param>
    public static void UpdateStatus(int Code, String Description)
    {
        ApplicationState.errorState = new ErrorState(Code, Description);
    }

	
}
