package GARDETEC.Model;

public enum DataLinkState
{
	DataLinkInactive,
	VoiceDialing,
	DataDialInitialising,
	DataLinkActive;
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	/**
	 * Valid indexes are 0 to 3, with DataLinkActive last at 3.
	 */
	public static DataLinkState fromIndex(int i) {
        return DataLinkState.values()[i];
    }
}
