/*
 * Titles indexed by ordinal, from MaritalStateUnknown at 0 through Ms at 4.
 */
package GARDETEC.Model;

public enum Title
{
  MaritalStateUnknown,
  Mr,
  Mrs,
  Miss,
  Ms;

    
  public int getIndex ()
  {
    return (ordinal ());
  }
  
  public static Title fromIndex (int iValue)
  {
    return (values ()[iValue]);
  }
}
