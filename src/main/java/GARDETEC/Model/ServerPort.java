/*
 * Holds a base socket port and a port offset as codes. A table that each constructor fills maps a
 * code back to its constant.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum ServerPort
{
  BaseSocketPort (30278),
  ServerPortOffset (1);
    
  private int code;
  private static HashMap<Integer,ServerPort> codeMap;
  
  private static HashMap<Integer,ServerPort> getCodeMap ()
  {
    if (codeMap == null)
      synchronized (ServerPort.class)
      {
        if (codeMap ==null)
          codeMap = new HashMap<Integer,ServerPort> ();
      }
    return (codeMap);
  }
  
  ServerPort (int value)
  {
    code = value;
    getCodeMap().put(value,this);
  }
  
  public int getCode ()
  {
    return (code);
  }
  
  public static ServerPort fromCode (int iValue)
  {
    // fromCode(1) gives ServerPortOffset, and unlisted codes give null.
    return (getCodeMap().get (iValue));
  }
}
