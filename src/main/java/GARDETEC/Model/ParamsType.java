/*
 * Board or sensor parameter sets, converted to and from the ordinals 0 and 1.
 */
package GARDETEC.Model;

public enum ParamsType
{
  BoardParams,
  SensorParams;

    
  public int getIndex ()
  {
    return (ordinal ());
  }
  
  public static ParamsType fromIndex (int iValue)
  {
    return (values ()[iValue]);
  }
}
