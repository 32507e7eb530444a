/*
 * Clinical record of low, mid, high and total counts; its constructor sets no entryType.
 */
package GARDETEC.Model;

public class CountRecord extends ClinicalRecord
{
  public int   lowCount;
  public int   midCount;
  public int   highCount;
  public int   totalCount;
  
  public CountRecord ()
  {
  }
}
