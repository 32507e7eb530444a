/*
 * PRAM commands indexed by ordinal, from PRAM_None at 0 through PRAM_ImportInProgress at 8.
 * fromIndex throws ArrayIndexOutOfBoundsException outside that range.
 */
package GARDETEC.Model;

public enum PramCommand
{
  PRAM_None,
  PRAP_StopReadingIncidentLog,
  PRAM_OpenGraphScreen,
  PRAM_ImportDone,
  PRAM_ExportImportFinished,
  PRAM_OpenEventScreen,
  PRAM_OpenMarkerScreen,
  PRAM_HidePatientRecordScreen,
  PRAM_ImportInProgress;

    
  public int getIndex ()
  {
    return (ordinal ());
  }
  
  public static PramCommand fromIndex (int iValue)
  {
    return (values ()[iValue]);
  }
}
