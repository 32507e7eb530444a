/*
 * Temperature error types indexed by ordinal, from ErrorTempNoError at 0 through
 * ErrorTempHardwareFault at 5, with LastTempErrorType at 6.
 */
package GARDETEC.Model;

public enum TempErrorType
{
  ErrorTempNoError,
  ErrorBothProbesUnplugged,
  ErrorT1ProbeUnplugged,
  ErrorT2ProbeUnplugged,
  ErrorTempSensorFault,
  ErrorTempHardwareFault,
  LastTempErrorType;

    
  public int getIndex ()
  {
    return (ordinal ());
  }
  
  public static TempErrorType fromIndex (int iValue)
  {
    return (values ()[iValue]);
  }
}
