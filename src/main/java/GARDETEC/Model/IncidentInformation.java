/*
 * Selectors for incident facts such as duration, populated status and event counts, coded by
 * ordinal from 0. Total_Count, code 5, bounds the range, and forValue throws for any code above
 * it.
 */
package GARDETEC.Model;

public enum IncidentInformation
{
    GET_DURATION,
    GET_POPULATED_STATUS,
    GET_MANUAL_EVENT_COUNT,
    GET_3899L_FLIGHT_EVENT_COUNT,
    GET_TOTAL_DISPLAYBLE_EVENT_COUNT,
    Total_Count;

    public int getValue()
    {
        return ordinal();
    }

    public static IncidentInformation forValue(int value)
    {
        return values()[value];
    }
}
