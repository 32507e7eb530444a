/*
 * Maps Bpm error identifiers to the codes 0 to 6 and back, through a lookup table filled by each
 * constant's constructor. LastBpmErrorId takes the code after the last error.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum BpmErrorId
{
  BpmNoError (0),
  BpmErrorDisabled (1),
  BpmCuffLeak (2),
  BpmArtifact (3),
  BpmWeakSignal (4),
  BpmOverPressure (5),
  LastBpmErrorId (6);
    
  private int code;
  private static HashMap<Integer,BpmErrorId> codeMap;
  
  private static HashMap<Integer,BpmErrorId> getCodeMap ()
  {
    if (codeMap == null)
      synchronized (BpmErrorId.class)
      {
        if (codeMap ==null)
          codeMap = new HashMap<Integer,BpmErrorId> ();
      }
    return (codeMap);
  }
  
  BpmErrorId (int value)
  {
    code = value;
    getCodeMap().put(value,this);
  }
  
  public int getCode ()
  {
    return (code);
  }
  
  public static BpmErrorId fromCode (int iValue)
  {
    // Returns null for any code that is not listed, such as 7.
    return (getCodeMap().get (iValue));
  }
}
