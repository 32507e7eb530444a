/*
 * Sensor configuration options, converted to and from the ordinals 0 (Config_PVI) to 4
 * (Config_SpOC).
 */
package GARDETEC.Model;

public enum SensorConfig
{
  Config_PVI,
  Config_SpHb,
  Config_SpCO,
  Config_SpMet,
  Config_SpOC;

    
  public int getIndex ()
  {
    return (ordinal ());
  }
  
  public static SensorConfig fromIndex (int iValue)
  {
    return (values ()[iValue]);
  }
}
