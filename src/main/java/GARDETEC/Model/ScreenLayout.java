/*
 * Holds screen dimensions as codes: 640 by 480, with a top status height of 37. A lookup table
 * finds a constant by its code.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum ScreenLayout
{
  ScreenHeight (480),
  ScreenWidth (640),
  TopStatusHeight (37);
    
  private int code;
  private static HashMap<Integer,ScreenLayout> codeMap;
  
  private static HashMap<Integer,ScreenLayout> getCodeMap ()
  {
    if (codeMap == null)
      synchronized (ScreenLayout.class)
      {
        if (codeMap ==null)
          codeMap = new HashMap<Integer,ScreenLayout> ();
      }
    return (codeMap);
  }
  
  ScreenLayout (int value)
  {
    code = value;
    getCodeMap().put(value,this);
  }
  
  public int getCode ()
  {
    return (code);
  }
  
  public static ScreenLayout fromCode (int iValue)
  {
    // fromCode(480) gives ScreenHeight, and an unlisted value such as 100 gives null.
    return (getCodeMap().get (iValue));
  }
}
