/*
 * Installation role coded by ordinal; LastInstallation, code 4, marks the end, and forValue throws
 * past it.
 */
package GARDETEC.Model;

public enum Installation
{
    Client,
    Server,
    DataCentre,
    InstallationUnknown,
    LastInstallation;

    public int getValue()
    {
        return ordinal();
    }

    public static Installation forValue(int value)
    {
        return values()[value];
    }
}
