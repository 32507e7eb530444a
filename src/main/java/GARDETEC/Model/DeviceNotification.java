package GARDETEC.Model;

public enum DeviceNotification
{
	PoweredUp,
	PulseOximeter,
	BloodPressure,
	Capnometer,
	Thermometer,
	Glucometer,
	ECGRecorded,
	PhotoTaken,
	Video,
	Headset,
	
	;
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	/**
	 * Valid indexes are 0 to 9. 10 or a negative value throws ArrayIndexOutOfBoundsException.
	 */
	public static DeviceNotification fromIndex(int i) {
        return DeviceNotification.values()[i];
    }

	
}
