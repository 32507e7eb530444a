/*
 * Patient record modes with fixed codes: -1 for PRM_None, 0 for PRM_MPMApp, and 1 and 2 for the
 * stand-alone modes. Each constructor puts its code into a static map created on first use, so
 * forValue(2) gives PRM_StandAlone3899 and forValue(3) gives null.
 */
package GARDETEC.Model;

public enum PatientRecordMode
{
	PRM_None(-1),
	PRM_MPMApp(0),
	PRM_StandAloneSRoC(1),
	PRM_StandAlone3899(2);
    
    private int intValue;
    private static java.util.HashMap<Integer, PatientRecordMode> mappings;
    private static java.util.HashMap<Integer, PatientRecordMode> getMappings()
    {
        if (mappings == null)
        {
             synchronized (PatientRecordMode.class)
            {
                if (mappings == null)
                {
                    mappings = new java.util.HashMap<Integer, PatientRecordMode>();
                }
            }
        }
        return mappings;
    }

    private PatientRecordMode(int value)
    {
        intValue = value;
        PatientRecordMode.getMappings().put(value, this);
    }

    public int getValue()
    {
        return intValue;
    }

    public static PatientRecordMode forValue(int value)
    {
        return getMappings().get(value);
    }
}
