/*
 * Lists the two temperature units, degC at ordinal 0 and degF at 1.
 */
package GARDETEC.Model;

public enum TemperatureUnit {
	degC,degF,;
	
	public int getIndex() {return this.ordinal();}
	public static TemperatureUnit fromIndex(int i) { return TemperatureUnit.values()[i]; }
}
