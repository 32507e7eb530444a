package GARDETEC.Model;

public enum CommsDeviceType
{
	NoDevice,
	Ethernet,
	Wifi,
	Mdm1,
	DsvdPOTS,
	Rs232Usb,
	Rs232Dsvd,
	Gsm,
	Gprs,
	/**
	 * At index 9, the count of device types above. fromIndex(9) returns it.
	 */
	LastDcmDeviceType;
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	public static CommsDeviceType fromIndex(int i) {
        return CommsDeviceType.values()[i];
    }
}
