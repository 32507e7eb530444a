package GARDETEC.Model;

public enum SpHbAveragingMode
{
	SpHbAvgLong,//!< Averaging mode Long
	SpHbAvgMedium,//!< Averaging mode Medium
	SpHbAvgShort,//!< Averaging mode Short
	RainbowSpHbAveragingModeCount;//!< Total number of SpHb averaging modes.
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	/**
	 * Valid indexes are 0 to 3. Index 0 is the long mode and index 2 the short.
	 */
	public static SpHbAveragingMode fromIndex(int i) {
        return SpHbAveragingMode.values()[i];
    }
}
