package QuateTo;

/// <summary>
/// I listener status event handler.
/// </summary>
public interface IListenerStatusEventHandler {

	/// <summary>
	/// Listeners the status message.
	/// </summary>
	/// <param name="StatusCode">Status code.</param>
	/// <param name="StatusMessage">Status message.</param>
	void ListenerStatusMessage(int StatusCode, String StatusMessage);

}
