/*
 * Maps PCPS states to the codes -2 to 8 and back, through a lookup table filled by each constant's
 * constructor. The codes rise in declaration order, so comparing two codes compares the order of
 * their states.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum PcpsState
{
  PCPS_None (-2),
  PCPS_Startup (-1),
  PCPS_StartWithSearching (0),
  PCPS_StartWithP1 (1),
  PCPS_StartWithP2 (2),
  PCPS_StartWithP3 (3),
  PCPS_StartWithP4 (4),
  PCPS_StartWithAll (5),
  PCPS_InProgress (6),
  PCPS_Completed (7),
  PCPS_FullyCompleted (8);
    
  private int code;
  private static HashMap<Integer,PcpsState> codeMap;
  
  private static HashMap<Integer,PcpsState> getCodeMap ()
  {
    if (codeMap == null)
      synchronized (PcpsState.class)
      {
        if (codeMap ==null)
          codeMap = new HashMap<Integer,PcpsState> ();
      }
    return (codeMap);
  }
  
  PcpsState (int value)
  {
    code = value;
    getCodeMap().put(value,this);
  }
  
  public int getCode ()
  {
    return (code);
  }
  
  public static PcpsState fromCode (int iValue)
  {
    // Returns null for codes outside -2 to 8, such as 9.
    return (getCodeMap().get (iValue));
  }
}
