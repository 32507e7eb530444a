/*
 * RDT message that holds one named value with its count and unit.
 */
package GARDETEC.Model;

public class RdtDataMessage implements RDTMessage
{
  public String  name;
  public int     count;
  public String  value;
  public String  unit;
  
  public RdtDataMessage ()
  {
  }
}
