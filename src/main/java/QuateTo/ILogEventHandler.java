package QuateTo;

/// <summary>
    /// I log event handler.
    /// </summary>
    public interface ILogEventHandler {

        /// <summary>
        /// Adds the log text.
        /// </summary>
        /// <param name="strMessage">String message.</param>
        void AddLogText(String strMessage);

    }
