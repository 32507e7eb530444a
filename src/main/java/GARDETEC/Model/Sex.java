/*
 * Sex values indexed by ordinal 0 to 3, with TotalSexCount at 4.
 */
package GARDETEC.Model;

public enum Sex
{
  SexUnknown,
  Male,
  Female,
  Other,
  TotalSexCount;

    
  public int getIndex ()
  {
    return (ordinal ());
  }
  
  public static Sex fromIndex (int iValue)
  {
    return (values ()[iValue]);
  }
}
