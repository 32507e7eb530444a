/*
 * Maps application run modes to integer codes, with -1 for none. A shared lookup table turns a
 * code back into its constant.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum ApplicationMode
{
  PRM_None (-1),
  PRM_MPMApp (0),
  PRM_StandAloneSRoC (1),
  PRM_StandAlone3899 (2);
    
  private int code;
  private static HashMap<Integer,ApplicationMode> codeMap;
  
  private static HashMap<Integer,ApplicationMode> getCodeMap ()
  {
    if (codeMap == null)
      synchronized (ApplicationMode.class)
      {
        if (codeMap ==null)
          codeMap = new HashMap<Integer,ApplicationMode> ();
      }
    return (codeMap);
  }
  
  ApplicationMode (int value)
  {
    code = value;
    getCodeMap().put(value,this);
  }
  
  public int getCode ()
  {
    return (code);
  }
  
  public static ApplicationMode fromCode (int iValue)
  {
    // Returns null for any code outside -1 to 2.
    return (getCodeMap().get (iValue));
  }
}
