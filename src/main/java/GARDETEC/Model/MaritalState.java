/*
 * Title or marital state coded by ordinal, with MaritalStateUnknown at 0 and Ms at 4.
 */
package GARDETEC.Model;

public enum MaritalState
{
    MaritalStateUnknown,
    Mr,
    Mrs,
    Miss,
    Ms;

    public int getValue()
    {
        return ordinal();
    }

    public static MaritalState forValue(int value)
    {
        return values()[value];
    }
}
