package GARDETEC.Model;

public enum DisplayBrightness
{
Low,
Medium,
Full,
/**
 * At index 3, and fromIndex(3) returns it rather than throwing.
 */
LastBrightness;

public int getIndex()
{
    return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
     //where the initial constant is assigned an ordinal of zero).
    
}

public static DisplayBrightness fromIndex(int i) {
    return DisplayBrightness.values()[i];
}

}
