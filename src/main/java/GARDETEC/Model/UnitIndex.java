/*
 * Maps measurement units to the codes -1 to 11 and back, through a lookup table filled as each
 * constant is constructed. eUnitIndexInvalid takes -1 and eUnitIndexTotal takes 11, after the
 * units at 0 to 10.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum UnitIndex
{
  eUnitIndexInvalid (-1),
  eUnitIndexMinutes (0),
  eUnitIndexSeconds (1),
  eUnitIndexMMHG (2),
  eUnitIndexMV (3),
  eUnitIndexMAH (4),
  eUnitIndexMA (5),
  eUnitIndexCelcius (6),
  eUnitIndexFahrenheit (7),
  eUnitIndexMHZ (8),
  eUnitIndexCM (9),
  eUnitIndexPercentage (10),
  eUnitIndexTotal (11);
    
  private int code;
  private static HashMap<Integer,UnitIndex> codeMap;
  
  private static HashMap<Integer,UnitIndex> getCodeMap ()
  {
    if (codeMap == null)
      synchronized (UnitIndex.class)
      {
        if (codeMap ==null)
          codeMap = new HashMap<Integer,UnitIndex> ();
      }
    return (codeMap);
  }
  
  UnitIndex (int value)
  {
    code = value;
    getCodeMap().put(value,this);
  }
  
  public int getCode ()
  {
    return (code);
  }
  
  public static UnitIndex fromCode (int iValue)
  {
    // fromCode(6) gives eUnitIndexCelcius, and fromCode(12) gives null.
    return (getCodeMap().get (iValue));
  }
}
