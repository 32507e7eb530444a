package GARDETEC.Model;

public enum SpO2ExceptionType
{

NoSP02Exception,
LowSignalIQ,
InvalidFunctionalSpO2,
/**
 * At index 3, the count of exception types. fromIndex(3) returns it.
 */
Sp02ExceptionCount;


public int getIndex()
{
    return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
     //where the initial constant is assigned an ordinal of zero).
    
}

public static SpO2ExceptionType fromIndex(int i) {
    return SpO2ExceptionType.values()[i];
}


}
