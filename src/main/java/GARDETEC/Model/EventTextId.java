/*
 * Assigns integer codes 0 to 11 to event text kinds such as snapshots, images and exam buttons,
 * with Count at 12 as the upper bound. Each constructor registers its code in a static map created
 * on first use; forValue(5) returns Ultrasound_Image and an unregistered code returns null.
 */
package GARDETEC.Model;

public enum EventTextId
{
	Snapshot(0),
	Ecg(1),
	Patient_Alarm(2),
	Camera_Image(3),
	Intubation_Image(4),
	Ultrasound_Image(5),
	// Rapid Trauma Exam Buttons 
	General_Exam(6),
	FASExam_Cardiac(7),
	FASExam_RUQ(8),// Right Upper Quadrant
	FASExam_LUQ(9), // Left Upper Quadrant
	FASExam_Pelvic(10),
	FASExam_Extended(11),
	// Count is used to validate the boundary of the enum
	Count(12);
    
    private int intValue;
    private static java.util.HashMap<Integer, EventTextId> mappings;
    private static java.util.HashMap<Integer, EventTextId> getMappings()
    {
        if (mappings == null)
        {
            synchronized (EventTextId.class)
            {
                if (mappings == null)
                {
                    mappings = new java.util.HashMap<Integer, EventTextId>();
                }
            }
        }
        return mappings;
    }

    private EventTextId(int value)
    {
        intValue = value;
        EventTextId.getMappings().put(value, this);
    }

    public int getValue()
    {
        return intValue;
    }

    public static EventTextId forValue(int value)
    {
        // Count is registered like the others, so forValue(12) returns Count, not null.
        return getMappings().get(value);
    }
}
