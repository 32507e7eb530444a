/*
 * Client device names mapped to and from their declaration position, 0 for PoweredUp through 9 for
 * Headset.
 */
package GARDETEC.Model;

public enum TheClientDeviceName {
	PoweredUp,
	PulseOximeter,
	BloodPressure,
	Capnometer,
	Thermometer,
	Glucometer,
	ECGRecorded,
	PhotoTaken,
	Video,
	Headset;

	public int getValue() {
		return this.ordinal();
	}

	public static TheClientDeviceName forValue(int value) {
		return values()[value];
	}
}
