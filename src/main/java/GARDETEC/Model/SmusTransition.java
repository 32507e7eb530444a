/*
 * SMUS transition states indexed by ordinal, from SMUS_Completed at 0 through
 * SMUS_UltrasoundToPRInTransition at 10, with SMUS_Total at 11. fromIndex throws for any index
 * outside 0 to 11.
 */
package GARDETEC.Model;

public enum SmusTransition
{
  SMUS_Completed,
  SMUS_UiToPRInTransition,
  SMUS_PRToECGInTransition,
  SMUS_UiToUltrasoundInTransition,
  SMUS_UltrasoundToLaryngoscopeInTransition,
  SMUS_PRToUltrasoundInTransition,
  SMUS_UltrasoundToUiInTransition,
  SMUS_ECGToUIInTransition,
  SMUS_ECGLoadingInProgress,
  SMUS_PRToUiInTransition,
  SMUS_UltrasoundToPRInTransition,
  SMUS_Total;

    
  public int getIndex ()
  {
    return (ordinal ());
  }
  
  public static SmusTransition fromIndex (int iValue)
  {
    return (values ()[iValue]);
  }
}
