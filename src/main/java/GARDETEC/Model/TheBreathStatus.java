/*
 * Breath detection states whose ordinals match the hex values in their comments; TotalBreathStatus
 * is 5, the count.
 */
package GARDETEC.Model;

public enum TheBreathStatus {    
    NoBreaths,// = 0x00,
    WaitingForBreaths,// = 0x01,
    BreathsDetected,// = 0x02
    NoBreathsOridion,// = 0x03
    WaitingForBreathsOridion,// = 0x04,
    TotalBreathStatus;// = 0x05

	public int getValue() { return this.ordinal(); }

	public static TheBreathStatus forValue(int value) { return values()[value]; }
}
