/*
 * RDT message that holds a label, a text and an extra string.
 */
package GARDETEC.Model;

public class RdtTextMessage implements RDTMessage
{
  public String label;
  public String text;
  public String extra;
  
  public RdtTextMessage ()
  {
  }
}
