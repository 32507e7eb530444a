/*
 * Maps the SNA codes 0, 2, 4 and 6 to constants and back. The 6 of SNA_SQQTAndNIBP is the sum of
 * the 2 of SNA_STQT and the 4 of SNA_NIBP.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum SnaCode
{
  SNA_None (0),
  SNA_STQT (2),
  SNA_NIBP (4),
  SNA_SQQTAndNIBP (6);

  private int code;
  private static HashMap<Integer,SnaCode> codeMap;

  private static HashMap<Integer,SnaCode> getCodeMap ()
  {
    if (codeMap == null)
      synchronized (SnaCode.class)
      {
        if (codeMap ==null)
          codeMap = new HashMap<Integer,SnaCode> ();
      }
    return (codeMap);
  }

  SnaCode (int value)
  {
    code = value;
    getCodeMap().put(value,this);
  }

  public int getCode ()
  {
    return (code);
  }

  public static SnaCode fromCode (int iValue)
  {
    // Odd codes such as 3 find no constant and return null.
    return (getCodeMap().get (iValue));
  }
}
