package GARDETEC.Model;

public enum OperatingMode
{
	OperatingModeNormal,//!< pump on for all RR
	OperatingModePause5Mins, //!< pump off for 2.5s on every 3rd RR - i.e. saving 5mins of a 15min battery
	OperatingModePause10Mins, //!< pump off for 2.5s on every RR - i.e. saving 10mins of a 15min battery
	/**
	 * fromIndex(3) returns this constant instead of throwing, so callers must reject it
	 * themselves.
	 */
	TotalOperatingModes// turns out to be 3
	;
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	public static OperatingMode fromIndex(int i) {
        return OperatingMode.values()[i];
    }
}
