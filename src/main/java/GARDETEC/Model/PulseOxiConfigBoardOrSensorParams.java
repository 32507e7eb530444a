/*
 * Chooses board or sensor parameters, coded 0 and 1 by ordinal; other codes throw.
 */
package GARDETEC.Model;

public enum PulseOxiConfigBoardOrSensorParams
{
  BoardParams,
  SensorParams;

    public int getValue()
    {
        return ordinal();
    }

    public static PulseOxiConfigBoardOrSensorParams forValue(int value)
    {
        return values()[value];
    }
}
