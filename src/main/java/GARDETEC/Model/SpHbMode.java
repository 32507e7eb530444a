package GARDETEC.Model;

public enum SpHbMode
{
	SpHbArterialMode,//!< SpHb Arterial mode.
	SpHbVenousMode,//!< SpHb Venous mode.
	TheRainbowSpHbModeCount;//!< Total number of SpHb modes.
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	/**
	 * Valid indexes are 0 to 2, with index 2 being the count constant.
	 */
	public static SpHbMode fromIndex(int i) {
        return SpHbMode.values()[i];
    }
}
