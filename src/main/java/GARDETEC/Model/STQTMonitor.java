/*
 * Holds two ECG lead readings and one QT interval vital sign. Lead-indexed accessors delegate to
 * the readings, and the unindexed accessors delegate to the vital.
 */
package GARDETEC.Model;

public class STQTMonitor
{
  /**
   * Every lead accessor indexes this array with 0 or 1; any other index throws
   * ArrayIndexOutOfBoundsException.
   */
  private EcgLeadReading leads [] = new EcgLeadReading[2];
  /**
   * Starts at -9999.0, the same value that hasReadings treats as no reading.
   */
  private VitalSign      qtVital   = new VitalSign (-9999.0);

  private STQTMonitor()
  {
    // Tags the vital as the QT interval type before any value is set.
    qtVital.SetVitalType (VitalSignType.QTInt);
  }

  private double getStElevation(int iIndex)
  {
    return leads[iIndex].getValue();
  }

  private void setStElevation(int iIndex,double fSTElev)
  {
    this.leads[iIndex].setValue(fSTElev);
  }

  private boolean getAlarm(int iIndex)
  {
    return (leads[iIndex].isAlarm());
  }

  private void setAlarm(int iIndex,boolean bAlarm)
  {
    this.leads[iIndex].setAlarm(bAlarm);
  }

  private ModuleType getModuleSource(int iIndex)
  {
    return (leads[iIndex].getModuleSource());
  }

  private void setModuleSource(int iIndex,ModuleType eSource)
  {
    this.leads[iIndex].setModuleSource (eSource);
  }

  private double getValue()
  {
    return (qtVital.GetValue());
  }

  private void setValue(double fQTInt)
  {
    this.qtVital.SetValue (fQTInt);
  }

  private boolean getAlarm()
  {
    return (qtVital.GetAlarm());
  }

  private void setAlarm(boolean bAlarm)
  {
    this.qtVital.SetAlarm(bAlarm);
  }

  private ModuleType getModuleSource()
  {
    return (qtVital.GetModuleSource());
  }

  private void setModuleSource(ModuleType eSource)
  {
    this.qtVital.SetModuleSource(eSource);
  }

  private void setLead (int iIndex,EcgLead reLead)
  {
    this.leads[iIndex].setLead(reLead);
  }

  private EcgLead getLead (int iIndex)
  {
    return (this.leads[iIndex].getLead());
  }

  private boolean hasReadings ()
  {
    boolean bHasData = true;

    // Reports no data only when both leads and the QT value still hold -9999. A single real value,
    // such as lead 0 at 1.5, makes the result true.
    if ((leads[0].getValue () == -9999F) && (leads[1].getValue () == -9999F) && (qtVital.GetValue () == -9999F))
      bHasData = false;

    return (bHasData);
  }
}
