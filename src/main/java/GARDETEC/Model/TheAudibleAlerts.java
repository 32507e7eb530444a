/*
 * Two alert modes by ordinal: On is 0 and Silent is 1.
 */
package GARDETEC.Model;

public enum TheAudibleAlerts {
    On,              //0 
    Silent;             //1

	public int getValue() { return this.ordinal(); }

	public static TheAudibleAlerts forValue(int value) { return values()[value]; }

}
