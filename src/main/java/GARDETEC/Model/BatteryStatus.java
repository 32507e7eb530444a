/*
 * Lists battery states; getIndex and fromIndex convert through ordinals, valid from 0 to 4.
 */
package GARDETEC.Model;

public enum BatteryStatus {
	NoBattery,Discharging,Charging,Charged,BatteryStatusTotal,;
	
	public int getIndex() {return this.ordinal();}
	public static BatteryStatus fromIndex(int i) { return BatteryStatus.values()[i]; }
}
