/*
 * DCM device types coded by position, NoDevice 0 through Gprs 8, with LastDcmDeviceType at 9 as
 * their count.
 */
package GARDETEC.Model;

public enum TheDcmDeviceType {
	NoDevice,
	Ethernet,
	Wifi,
	Mdm1,
	DsvdPOTS,
	Rs232Usb,
	Rs232Dsvd,
	Gsm,
	Gprs,
	LastDcmDeviceType;

	public int getValue() {
		return this.ordinal();
	}

	public static TheDcmDeviceType forValue(int value) {
		return values()[value];
	}
}
