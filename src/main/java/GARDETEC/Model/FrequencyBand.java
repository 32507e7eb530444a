package GARDETEC.Model;

public enum FrequencyBand
{
	LowBand,
	HighBand;
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	/**
	 * Only 0 (LowBand) and 1 (HighBand) are valid; other values throw.
	 */
	public static FrequencyBand fromIndex(int i) {
        return FrequencyBand.values()[i];
    }
}
