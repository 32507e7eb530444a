/*
 * Maps alarm LED colours to the codes 4 to 7 and back, through a table that each constant's
 * constructor fills as the enum loads.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum AlarmLedColour
{
  eAlarmLedOff (4),
  eAlarmLedGreen (5),
  eAlarmLedAmber (6),
  eAlarmLedRed (7);
    
  private int code;
  /**
   * Has no initializer, so the entries the constant constructors add are not replaced when the
   * static fields are initialised.
   */
  private static HashMap<Integer,AlarmLedColour> codeMap;
  
  private static HashMap<Integer,AlarmLedColour> getCodeMap ()
  {
    if (codeMap == null)
      synchronized (AlarmLedColour.class)
      {
        if (codeMap ==null)
          codeMap = new HashMap<Integer,AlarmLedColour> ();
      }
    return (codeMap);
  }
  
  AlarmLedColour (int value)
  {
    code = value;
    getCodeMap().put(value,this);
  }
  
  public int getCode ()
  {
    return (code);
  }
  
  public static AlarmLedColour fromCode (int iValue)
  {
    return (getCodeMap().get (iValue));
  }
}
