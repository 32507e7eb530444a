/*
 * Lists sensor states; getIndex and fromIndex convert through ordinals 0 to 2.
 */
package GARDETEC.Model;

public enum OxiSensorState {
	OxiNoSensor,OxiSensorConnected,LastOxiSensor,;
	
	public int getIndex() {return this.ordinal();}
	public static OxiSensorState fromIndex(int i) { return OxiSensorState.values()[i]; }
}
