package GARDETEC.Model;

public enum CapSensorType
{
	CapNoSensor,
	CapCO2Mainstream,
	CapCO2Sidestream,
	CapO2Mainstream,
	CapCO2andO2Mainstream,
	/**
	 * At index 5, one past the real sensor types. fromIndex(5) returns it rather than throwing.
	 */
	LastCapSensor;
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	public static CapSensorType fromIndex(int i) {
        return CapSensorType.values()[i];
    }
}
