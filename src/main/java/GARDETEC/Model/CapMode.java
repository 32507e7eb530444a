package GARDETEC.Model;

public enum CapMode
{

	NoMode,
	CapMeasurementMode,	
	CapCalibrationMode,
	CapStandbyMode,	
	CapServiceMode,
	CapDownloadMode,
	CapPowerOffMode
	
	;
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	/**
	 * Valid indexes are 0 to 6, with NoMode at 0. Any other value throws.
	 */
	public static CapMode fromIndex(int i) {
        return CapMode.values()[i];
    }
}
