/*
 * Maps module types to the codes 0 to 10 and back, through a lookup table that each constant's
 * constructor fills. STQTMonitor records these types as module sources.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum ModuleType
{
  UNKNOWN (0),
  TEMP (1),
  NIBP (2),
  PULSE (3),
  CAPNO (4),
  GLUCO (5),
  CONTACT1 (6),
  CONTACT2 (7),
  ECG (8),
  IBP (9),
  RAINBOW (10);
    
  private int code;
  private static HashMap<Integer,ModuleType> codeMap;
  
  private static HashMap<Integer,ModuleType> getCodeMap ()
  {
    if (codeMap == null)
      synchronized (ModuleType.class)
      {
        if (codeMap ==null)
          codeMap = new HashMap<Integer,ModuleType> ();
      }
    return (codeMap);
  }
  
  ModuleType (int value)
  {
    code = value;
    getCodeMap().put(value,this);
  }
  
  
  public int getCode ()
  {
    return (code);
  }
  
  public static ModuleType fromCode (int iValue)
  {
    // Returns null for codes outside 0 to 10, rather than UNKNOWN.
    return (getCodeMap().get (iValue));
  }
}
