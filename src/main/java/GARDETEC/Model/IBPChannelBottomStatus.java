/*
 * IBP channel state coded by ordinal: No_IBP_Channel is 0, internal 1, external 2, and
 * Total_IBPChannel, code 3, counts them.
 */
package GARDETEC.Model;

public enum IBPChannelBottomStatus
{
    No_IBP_Channel,
    Internal_IBP_Channel,
    External_IBP_Channel,
    Total_IBPChannel;

    public int getValue()
    {
        return ordinal();
    }

    public static IBPChannelBottomStatus forValue(int value)
    {
        return values()[value];
    }
}
