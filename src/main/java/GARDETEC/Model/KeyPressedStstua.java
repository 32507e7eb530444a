/*
 * F9 key state coded by ordinal: none is 0, down 1, up 2.
 */
package GARDETEC.Model;

public enum KeyPressedStstua
{
    KPS_None,
    KPS_F9Down,
    KPS_F9Up;

    public int getValue()
    {
        return ordinal();
    }

    public static KeyPressedStstua forValue(int value)
    {
        return values()[value];
    }
}
