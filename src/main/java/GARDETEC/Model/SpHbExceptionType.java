package GARDETEC.Model;

public enum SpHbExceptionType
{
NoSpHbException,
LowSpHbConfidence,
LowSpHbPerfusionIndex,
InvalidSpHb,
/**
 * At index 4, the count of exception types. fromIndex(4) returns it.
 */
SpHbExceptionCount;


public int getIndex()
{
    return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
     //where the initial constant is assigned an ordinal of zero).
    
}

public static SpHbExceptionType fromIndex(int i) {
    return SpHbExceptionType.values()[i];
}


}
