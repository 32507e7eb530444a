package GARDETEC.Model;

public enum SpMetExceptionType
{
NoSpMetException,
LowSpMetConfidence,
LowSpMetPerfusionIndex,
InvalidSpMet,
/**
 * At index 4, the count of exception types. fromIndex(4) returns it.
 */
SpMetExceptionCount;


public int getIndex()
{
    return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
     //where the initial constant is assigned an ordinal of zero).
    
}

public static SpMetExceptionType fromIndex(int i) {
    return SpMetExceptionType.values()[i];
}


}
