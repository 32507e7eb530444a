package GARDETEC.Model;

public enum CasualtyType
{
	None,
	Friendly,
	Unknown,
	Nbc,
	/**
	 * At index 4, the count of types above. fromIndex(4) returns it.
	 */
	LastCasualtyType;

	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	public static CasualtyType fromIndex(int i) {
        return CasualtyType.values()[i];
    }
}
