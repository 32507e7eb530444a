package GARDETEC.Model;

/**
 * Each ordinal equals its word: four.getIndex() is 4.
 */
public enum DigitWord
{
	zero,
	one,
	two,
	three,
	four;
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	public static DigitWord fromIndex(int i) {
        return DigitWord.values()[i];
    }
}
