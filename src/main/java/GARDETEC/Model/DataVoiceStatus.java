package GARDETEC.Model;

public enum DataVoiceStatus
{
	NoComms,
	NoData,
	NoVoice,
	DataAndVoice;
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	/**
	 * Valid indexes are 0 to 3, with DataAndVoice last at 3.
	 */
	public static DataVoiceStatus fromIndex(int i) {
        return DataVoiceStatus.values()[i];
    }
}
