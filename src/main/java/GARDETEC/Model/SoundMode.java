/*
 * Sound on or silent, converted to and from the ordinals 0 and 1.
 */
package GARDETEC.Model;

public enum SoundMode
{
  On,
  Silent;

    
  public int getIndex ()
  {
    return (ordinal ());
  }
  
  public static SoundMode fromIndex (int iValue)
  {
    return (values ()[iValue]);
  }
}
