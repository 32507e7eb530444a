/*
 * Triage precedence levels by ordinal, from NoPrecedence at 0 to Routine at 3.
 */
package GARDETEC.Model;

public enum TriagePrecedence
{
  NoPrecedence,
  Urgent,
  Priority,
  Routine;

    
  public int getIndex ()
  {
    return (ordinal ());
  }
  
  public static TriagePrecedence fromIndex (int iValue)
  {
    return (values ()[iValue]);
  }
}
