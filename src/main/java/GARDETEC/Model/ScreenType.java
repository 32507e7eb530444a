/*
 * Screens indexed by ordinal 0 to 3, with eScreen_TotalCount at 4 after them.
 */
package GARDETEC.Model;

public enum ScreenType
{
  eScreen_UserInterface,
  eScreen_ECG,
  eScreen_Ultrasound,
  eScreen_PatientRecord,
  eScreen_TotalCount;

    
  public int getIndex ()
  {
    return (ordinal ());
  }
  
  public static ScreenType fromIndex (int iValue)
  {
    return (values ()[iValue]);
  }
}
