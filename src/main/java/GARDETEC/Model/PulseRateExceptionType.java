package GARDETEC.Model;

public enum PulseRateExceptionType
{
	NoPulseRateException,
	LowPRConfidence,
	InvalidPR,	
	/**
	 * At index 3, the count of exception types. fromIndex(3) returns it rather than throwing.
	 */
	PulseRateExceptionCount;
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	public static PulseRateExceptionType fromIndex(int i) {
        return PulseRateExceptionType.values()[i];
    }
}
