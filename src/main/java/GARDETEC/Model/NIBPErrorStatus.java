/*
 * NIBP error states coded by ordinal, with NES_NoError at 0 and NES_CuffPressure at 7; forValue
 * throws for any other code.
 */
package GARDETEC.Model;

public enum NIBPErrorStatus
{
    NES_NoError,
    NES_AirLeak,
    NES_WeakSignal,
    NES_OverPressure,
    NES_Blockage,
    NES_Timeout,
    NES_OutOfRange,
    NES_CuffPressure;

    public int getValue()
    {
        return ordinal();
    }

    public static NIBPErrorStatus forValue(int value)
    {
        return values()[value];
    }
}
