package GARDETEC.Model;

public enum ShutdownType
{
	PowerOff,
	Suspend,
	TotalShutdownTypeCount;
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	/**
	 * Valid indexes are 0 to 2, with PowerOff at 0 and Suspend at 1.
	 */
	public static ShutdownType fromIndex(int i) {
        return ShutdownType.values()[i];
    }
}
