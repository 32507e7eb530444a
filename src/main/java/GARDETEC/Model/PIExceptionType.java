package GARDETEC.Model;

public enum PIExceptionType
{
	NoPIException,
	LowPIConfidence,
	InvalidPI,	
	InvalidSmoothPI,	
	/**
	 * At index 4, the count of exception types. fromIndex(4) returns it.
	 */
	PIExceptionCount;
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	public static PIExceptionType fromIndex(int i) {
        return PIExceptionType.values()[i];
    }
}
