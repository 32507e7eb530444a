package GARDETEC.Model;

public enum Temp1Status
{
	T1NotInitialised,
	T1Disconnected,
	T1Connected,
	T1ProbeStatus;
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	/**
	 * Valid indexes are 0 to 3. T1ProbeStatus at 3 is returned, not rejected.
	 */
	public static Temp1Status fromIndex(int i) {
        return Temp1Status.values()[i];
    }
}
