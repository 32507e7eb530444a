/*
 * Lists what the fourth control area can show, using ordinals 0 to 2 as integer codes.
 */
package GARDETEC.Model;

public enum FourWaveForthCtrlAreaContent
{
    FORTH_CTRL_AREA_CAPNO,
    FORTH_CTRL_AREA_ECG_RESP,
    FORTH_CTRL_AREA_NONE;

    public int getValue()
    {
        return ordinal();
    }

    public static FourWaveForthCtrlAreaContent forValue(int value)
    {
        // A code outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        return values()[value];
    }
}
