/*
 * Volume levels Low, Mid and High at ordinals 0 to 2, with Volume_Total at 3.
 */
package GARDETEC.Model;

public enum VolumeLevel
{
  Volume_Low,
  Volume_Mid,
  Volume_High,
  Volume_Total;

    
  public int getIndex ()
  {
    return (ordinal ());
  }
  
  public static VolumeLevel fromIndex (int iValue)
  {
    return (values ()[iValue]);
  }
}
