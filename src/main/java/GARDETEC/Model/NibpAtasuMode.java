/*
 * The two NIBP_ATASU modes, converted to and from the ordinals 0 and 1.
 */
package GARDETEC.Model;

public enum NibpAtasuMode
{
  NIBP_ATASU_NoTimerMode,
  NIBP_ATASU_StartUpMode;

    
  public int getIndex ()
  {
    return (ordinal ());
  }
  
  public static NibpAtasuMode fromIndex (int iValue)
  {
    return (values ()[iValue]);
  }
}
