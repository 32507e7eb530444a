package GARDETEC.Model;

public enum ConnectCommand
{
	ConnectStop,	//!< Stop connect application
	ConnectShowHelp,//!< Display connect application "help" command
	ConnectStart,	//!< Start connect application command
	;
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	/**
	 * Valid indexes are 0 to 2. The trailing comma adds no constant, so 3 throws.
	 */
	public static ConnectCommand fromIndex(int i) {
        return ConnectCommand.values()[i];
    }
}
