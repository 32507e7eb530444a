/*
 * Clinical record tagged "AVPUPain", which describe renders as "AVPU:<avpu>, Pain:<pain>".
 */
package GARDETEC.Model;

public class AvpuPainRecord extends ClinicalRecord
{
  public String   avpu;
  public String   pain;
  
  public AvpuPainRecord ()
  {
    this.entryType = "AVPUPain";
  }
  
  @Override
  public String describe ()
  {
    return (new StringBuilder ("AVPU:").append (avpu).append (", Pain:").append (pain).toString ());
  }
}
