package GARDETEC.Model;

public enum RcToDcConnStatus
{
	RcToDcConnStatusNull,//!< DC status uninitialized.
	RcToDcConnStatusNone,//!< DC status is not connected to RC.
	RcToDcConnStatusNotAll,//!< DC status is sometimes connected to RC.
	RcToDcConnStatusAll,//!< DC status is always connected to RC.
	/**
	 * At index 4, and fromIndex(4) returns it. A caller that needs a real status must reject it.
	 */
	LastRcToDcConnStatus;//!< Start of undefined DC status.
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	public static RcToDcConnStatus fromIndex(int i) {
        return RcToDcConnStatus.values()[i];
    }
}
