package GARDETEC.Model;

public enum HeadsetConnection
{
	Wireless,
	Wired,
	/**
	 * At index 2, the count of Wireless and Wired. fromIndex(2) still returns it.
	 */
	TotalHeadsetStatus;
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	public static HeadsetConnection fromIndex(int i) {
        return HeadsetConnection.values()[i];
    }
}
