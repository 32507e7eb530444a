package GARDETEC.Model;

public enum SpCOExceptionType
{
NoSpCOException,
LowSpCOConfidence,
LowSpCOPerfusionIndex,
InvalidSpCO,
/**
 * At index 4, the count of exception types. fromIndex(4) returns it.
 */
SpCOExceptionCount;


public int getIndex()
{
    return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
     //where the initial constant is assigned an ordinal of zero).
    
}

public static SpCOExceptionType fromIndex(int i) {
    return SpCOExceptionType.values()[i];
}


}
