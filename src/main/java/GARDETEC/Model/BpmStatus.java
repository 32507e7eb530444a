/*
 * Lists Bpm device states indexed by ordinal, and fromIndex turns a stored ordinal back into a
 * state. LastBpmStatus, at ordinal 15, equals the number of states before it.
 */
package GARDETEC.Model;

public enum BpmStatus
{
  BpmNotInitialised,
  BpmPoweringUp,
  BpmIdle,
  BpmMeasuring,
  BpmOnTimer,
  BpmDisabled,
  BpmTransitionState,
  BpmClosedvalve,
  BpmCalibrating,
  BpmCuffPressureInflating,
  BpmCuffPressureDeflating,
  BpmFirmwareUpgrading,
  BpmPermanentDisabled,
  BpmBetweenReadings,
  BpmCalibrationSuccessfull,
  LastBpmStatus;

    
  public int getIndex ()
  {
    return (ordinal ());
  }
  
  public static BpmStatus fromIndex (int iValue)
  {
    return (values ()[iValue]);
  }
}
