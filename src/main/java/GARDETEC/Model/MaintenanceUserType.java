/*
 * Maintenance access levels coded by ordinal, from NoUser at 0 to FactoryUser at 3; forValue
 * throws above 3.
 */
package GARDETEC.Model;

public enum MaintenanceUserType
{
    NoUser,
    NormalUser,
    SuperUser,
    FactoryUser;

    public int getValue()
    {
        return ordinal();
    }

    public static MaintenanceUserType forValue(int value)
    {
        return values()[value];
    }
}
