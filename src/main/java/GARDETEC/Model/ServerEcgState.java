package GARDETEC.Model;

public enum ServerEcgState
{
	ServerECGStop,//!< ECG server stopped
	ServerECGMonitoring,//!< used only for notification
	ServerECGRecording,//!< used only for notification
	ServerECGFilter,//!< used only for notification
	ServerECGAssist,//!< used only for notification
	ServerECGBack,//!< Back button pressed
	/**
	 * At index 6, equal to the event count. fromIndex(6) returns it, and only 7 or more throws.
	 */
	ServerECGEventCount;//!< The count of the number of ECG Server Events known.
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	public static ServerEcgState fromIndex(int i) {
        return ServerEcgState.values()[i];
    }
}
