/*
 * Lists body map injury kinds indexed by ordinal, with LastBodyMapInjuries at 7 after them.
 */
package GARDETEC.Model;

public enum BodyMapInjury
{
  NoInjuries,
  TQ,
  GSW,
  MVA,
  BLAST,
  BURN,
  OTHER,
  LastBodyMapInjuries;

    
  public int getIndex ()
  {
    return (ordinal ());
  }
  
  public static BodyMapInjury fromIndex (int iValue)
  {
    return (values ()[iValue]);
  }
}
