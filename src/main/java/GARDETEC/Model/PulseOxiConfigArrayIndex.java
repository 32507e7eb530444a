/*
 * Ordinal positions 0 to 4 for pulse oximetry config entries; forValue throws outside that range.
 */
package GARDETEC.Model;

public enum PulseOxiConfigArrayIndex
{
   Config_PVI,
   Config_SpHb,
   Config_SpCO,
   Config_SpMet,
   Config_SpOC;

    public int getValue()
    {
        return ordinal();
    }

    public static PulseOxiConfigArrayIndex forValue(int value)
    {
        return values()[value];
    }
}
