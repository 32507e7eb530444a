/*
 * Crc message that adds a source, a report code, text and status, and a time that starts as
 * Date(0).
 */
package GARDETEC.Model;

import GARDETEC.Core.Date;

public class RdtTimedMessage extends CrcMessage
{
  public String    sourceCode;
  public Date      time = new Date (0);
  public String    reportCode;
  public String    reportText;
  public String    reportStatus;
  
  public RdtTimedMessage ()
  {
  }
}
