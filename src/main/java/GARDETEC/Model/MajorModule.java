/*
 * Names major modules with ordinal codes, from ModuleUndefined at 0 to LastModuleName at 19, which
 * marks the end. Codes follow declaration order, so inserting a constant shifts every later code.
 */
package GARDETEC.Model;

public enum MajorModule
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

    public int getValue()
    {
        return ordinal();
    }

    public static MajorModule forValue(int value)
    {
        return values()[value];
    }
}
