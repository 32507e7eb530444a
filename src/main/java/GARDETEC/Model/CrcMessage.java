/*
 * RDT message that carries only a crc string; RdtTimedMessage extends it.
 */
package GARDETEC.Model;

public class CrcMessage implements RDTMessage
{
  public String  crc;
  
  public CrcMessage ()
  {
  }
}
