package GARDETEC.Model;

public enum TheSnapshotOnAlarm {
	/** The no snapshot alarm. */
	No_Snapshot_Alarm,
	/** The snapshot alarm on. */
	Snapshot_Alarm_On,
	/** The snapshot alarm off. */
	Snapshot_Alarm_Off,
	/** The Last snapshot alarm type. */
	LastSnapshotAlarm;

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public int getValue() {
		// Declaration position: No_Snapshot_Alarm 0, Snapshot_Alarm_On 1, Snapshot_Alarm_Off 2.
		return this.ordinal();
	}

	/**
	 * For value.
	 * 
	 * @param value
	 *            the value
	 * @return the the snapshot on alarm
	 */
	public static TheSnapshotOnAlarm forValue(int value) {
		// Values outside 0..3 throw ArrayIndexOutOfBoundsException.
		return values()[value];
	}
}
