package GARDETEC.Model;

public enum TheCapSensor {
    /**
     * Ordinals match the values in the comments, 0 to 4; LastCapSensor is 5.
     */
    CapNoSensor,                 // = 0x00
    
    CapCO2Mainstream,            // = 0x01 // CO2 Mainstream
    
    CapCO2Sidestream,            // 0x02,      // CO2 Sidestream
    
    CapO2Mainstream,             // = 0x03    Oridion
    
    CapCO2andO2Mainstream,       // = 0x04 Masimo
    
    LastCapSensor;
	
	public int getValue() { return this.ordinal(); }
	
	public static TheCapSensor forValue(int value) { return values()[value]; }
}
