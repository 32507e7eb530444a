package GARDETEC.Model;

public enum HextendType
{
NoHextend,
Hextend_500,
Hextend_1000,
/**
 * At index 3, and fromIndex(3) returns it; 4 throws.
 */
LastHextendType;

public int getIndex()
{
 return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
  //where the initial constant is assigned an ordinal of zero).
 
}

public static HextendType fromIndex(int i) {
 return HextendType.values()[i];
}

}
