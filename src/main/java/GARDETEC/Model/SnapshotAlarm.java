package GARDETEC.Model;

public enum SnapshotAlarm
{
	/**
	 * Index 0 is the no-alarm state; on is 1 and off is 2.
	 */
	No_Snapshot_Alarm,
	Snapshot_Alarm_On,
	Snapshot_Alarm_Off,
	LastSnapshotAlarm;
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	public static SnapshotAlarm fromIndex(int i) {
        return SnapshotAlarm.values()[i];
    }
}
