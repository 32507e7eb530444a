/*
 * Precedence levels coded by ordinal, from NoPrecedence at 0 to Routine at 3.
 */
package GARDETEC.Model;

public enum PrecedenceType
{
    NoPrecedence,
    Urgent,
    Priority,
    Routine;

    public int getValue()
    {
        return ordinal();
    }

    public static PrecedenceType forValue(int value)
    {
        return values()[value];
    }
}
