/*
 * NIBP error codes indexed by ordinal, from NES_NoError at 0 through NES_CuffPressure at 7.
 * fromIndex throws for any other index.
 */
package GARDETEC.Model;

public enum NibpErrorCode
{
  NES_NoError,
  NES_AirLeak,
  NES_WeakSignal,
  NES_OverPressure,
  NES_Blockage,
  NES_Timeout,
  NES_OutOfRange,
  NES_CuffPressure;

    
  public int getIndex ()
  {
    return (ordinal ());
  }
  
  public static NibpErrorCode fromIndex (int iValue)
  {
    return (values ()[iValue]);
  }
}
