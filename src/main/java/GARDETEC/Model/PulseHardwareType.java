package GARDETEC.Model;

public enum PulseHardwareType
{
	SET_Hardware,
	Rainbow_Hardware,
	/**
	 * At index 2, the count of hardware types. fromIndex(2) returns it.
	 */
	PulseHardwareTypeCount;
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	public static PulseHardwareType fromIndex(int i) {
        return PulseHardwareType.values()[i];
    }
}
