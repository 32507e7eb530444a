/*
 * Lists breath detection states indexed by ordinal, with TotalBreathStatus at 5 after the five
 * others.
 */
package GARDETEC.Model;

public enum BreathStatus
{
  NoBreaths,
  WaitingForBreaths,
  BreathsDetected,
  NoBreathsOridion,
  WaitingForBreathsOridion,
  TotalBreathStatus;

    
  public int getIndex ()
  {
    return (ordinal ());
  }
  
  public static BreathStatus fromIndex (int iValue)
  {
    return (values ()[iValue]);
  }
}
