package GARDETEC.Model;

/** The System Battery Status
 * 
 *
 */
public enum TheSystemBatteryStatus {
	/** No battery. */
	NoBattery,
	/** Battery status is discharging. */
	Discharging,
	/** Battery status is charging. */
	Charging,
	/** Battery status is charged. */
	Charged,
	/** Total Battery Status. */
	BatteryStatusTotal;
	
	/** Get Battery Status Value.
	 * @return the value
	 */
	public int getValue() {
		// Declaration position: NoBattery 0, Charged 3, BatteryStatusTotal 4.
		return this.ordinal();
	}
	
	/** Assign TheSystemBatteryStatus Value For Given Value.
	 * @param value the value
	 * @return the the system battery status
	 */
	public static TheSystemBatteryStatus forValue(int value) {
		// Values outside 0..4 throw ArrayIndexOutOfBoundsException.
		return values()[value];
	}

}
