package GARDETEC.Model;

public enum Temp2Status
{
	T2NotInitialised,
	T2Disconnected,
	T2Connected,
	T2ProbeStatus;
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	/**
	 * Valid indexes are 0 to 3. T2ProbeStatus at 3 is returned, not rejected.
	 */
	public static Temp2Status fromIndex(int i) {
        return Temp2Status.values()[i];
    }
}
