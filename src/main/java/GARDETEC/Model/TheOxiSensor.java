/*
 * Sensor presence coded by position: OxiNoSensor 0, OxiSensorConnected 1 and LastOxiSensor 2.
 */
package GARDETEC.Model;

public enum TheOxiSensor
{
	OxiNoSensor,
	OxiSensorConnected,
	LastOxiSensor;
	
	public int getValue()
	{
	   return this.ordinal();
	}
	
	public static TheOxiSensor forValue(int value)
	{
	      return values()[value];
	}	
}
