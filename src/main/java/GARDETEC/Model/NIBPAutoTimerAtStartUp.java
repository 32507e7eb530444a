/*
 * NIBP startup timer mode coded by ordinal: NIBP_ATASU_NoTimerMode is 0, NIBP_ATASU_StartUpMode 1.
 */
package GARDETEC.Model;

public enum NIBPAutoTimerAtStartUp
{
    NIBP_ATASU_NoTimerMode,
    NIBP_ATASU_StartUpMode;

    public int getValue()
    {
        return ordinal();
    }

    public static NIBPAutoTimerAtStartUp forValue(int value)
    {
        return values()[value];
    }

}
