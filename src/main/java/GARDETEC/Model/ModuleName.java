/*
 * Names modules by ordinal, from ModuleUndefined at 0 to LastModuleName at 19. fromIndex throws
 * ArrayIndexOutOfBoundsException for any index outside 0 to 19.
 */
package GARDETEC.Model;

public enum ModuleName
{
  ModuleUndefined,
  ApplicationModule,
  TemplateModule,
  UserInterfaceModule,
  DataTransferModule,
  NIBPModule,
  CapnoModule,
  DataManagementModule,
  IncidentDisplayModule,
  PulseOxModule,
  ECGModule,
  CommsManagerModule,
  SystemModule,
  ThermometerModule,
  GlucometerModule,
  ModuleAModule,
  PatientRecordModule,
  RainbowModule,
  IBPModule,
  LastModuleName;

    
  public int getIndex ()
  {
    return (ordinal ());
  }
  
  public static ModuleName fromIndex (int iValue)
  {
    return (values ()[iValue]);
  }
}
