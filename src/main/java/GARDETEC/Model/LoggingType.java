/*
 * Maps logging levels to the codes 0 to 4 and back through a lookup table. Each constant's
 * constructor adds itself to the table as the enum loads.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum LoggingType
{
  UndefinedLoggingType (0),
  StandardLogging (1),
  RichLogging (2),
  DeveloperDebugLogging (3),
  TotalApplicationLoggingType (4);
    
  private int code;
  private static HashMap<Integer,LoggingType> codeMap;
  
  /**
   * The first constructor call creates the table, and later calls find it already set.
   */
  private static HashMap<Integer,LoggingType> getCodeMap ()
  {
    if (codeMap == null)
      synchronized (LoggingType.class)
      {
        if (codeMap ==null)
          codeMap = new HashMap<Integer,LoggingType> ();
      }
    return (codeMap);
  }
  
  LoggingType (int value)
  {
    code = value;
    getCodeMap().put(value,this);
  }
  
  public int getCode ()
  {
    return (code);
  }
  
  public static LoggingType fromCode (int iValue)
  {
    return (getCodeMap().get (iValue));
  }
}
