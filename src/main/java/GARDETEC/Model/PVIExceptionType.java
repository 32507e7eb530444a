package GARDETEC.Model;

public enum PVIExceptionType
{
	NoPVIException,
	LowPVIConfidence,
	InvalidPVI,	
	/**
	 * At index 3, the count of exception types. fromIndex(3) returns it.
	 */
	PVIExceptionCount;
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	public static PVIExceptionType fromIndex(int i) {
        return PVIExceptionType.values()[i];
    }
}
