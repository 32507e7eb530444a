/*
 * Status values coded by explicit integers from -2 (PCPS_None) to 8 (PCPS_FullyCompleted): -1 at
 * startup, 0 to 5 for the start choices, and 6 to 8 for progress. Each constructor adds its code
 * to a static map created on first use and read by forValue, so forValue(-1) returns PCPS_Startup
 * and an unlisted code such as 9 returns null.
 */
package GARDETEC.Model;

public enum PreConguredPatientStatus
{
	PCPS_None(-2),
	PCPS_Startup(-1),
	PCPS_StartWithSearching(0),
	PCPS_StartWithP1(1),
	PCPS_StartWithP2(2),
	PCPS_StartWithP3(3),
	PCPS_StartWithP4(4),
	PCPS_StartWithAll(5),
	PCPS_InProgress(6),
	PCPS_Completed(7),
	PCPS_FullyCompleted(8);
    
    private int intValue;
    private static java.util.HashMap<Integer, PreConguredPatientStatus> mappings;
    private static java.util.HashMap<Integer, PreConguredPatientStatus> getMappings()
    {
        if (mappings == null)
        {
            synchronized (PreConguredPatientStatus.class)
            {
                if (mappings == null)
                {
                    mappings = new java.util.HashMap<Integer, PreConguredPatientStatus>();
                }
            }
        }
        return mappings;
    }

    private PreConguredPatientStatus(int value)
    {
        intValue = value;
        PreConguredPatientStatus.getMappings().put(value, this);
    }

    public int getValue()
    {
        return intValue;
    }

    public static PreConguredPatientStatus forValue(int value)
    {
        return getMappings().get(value);
    }
}
