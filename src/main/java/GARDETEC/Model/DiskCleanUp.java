package GARDETEC.Model;

/**
 * Used to identify Disk Clean Up activity
 */
public enum DiskCleanUp
{
	/**
	 * Values are ordinals; forValue accepts 0 to 2 and throws otherwise.
	 */
	DCU_Not_Started,
	DCU_In_Progress,
	DCU_Completed;
	
	public int getValue()
	{
		return this.ordinal();
	}

	public static DiskCleanUp forValue(int value)
	{
		return values()[value];
	}
}
