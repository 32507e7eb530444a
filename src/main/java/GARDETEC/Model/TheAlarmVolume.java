/*
 * Volume levels 0 to 2 by ordinal; Volume_Total is 3, their count.
 */
package GARDETEC.Model;

public enum TheAlarmVolume {
    Volume_Low,              //0 

    Volume_Mid,

    Volume_High,

    Volume_Total;

	public int getValue() { return this.ordinal(); }

	public static TheAlarmVolume forValue(int value) { return values()[value]; }

}
