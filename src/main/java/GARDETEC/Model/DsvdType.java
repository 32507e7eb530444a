package GARDETEC.Model;

public enum DsvdType
{
	UnknownDSVDType,
	DSVD_POTS,
	DSVD_MOXA,
	DSVD_GSM;
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	/**
	 * Valid indexes are 0 to 3, with UnknownDSVDType at 0.
	 */
	public static DsvdType fromIndex(int i) {
        return DsvdType.values()[i];
    }
}
