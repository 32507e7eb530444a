/*
 * Clinical record tagged "Note" that holds a note type, which describe renders as "Type:<type>".
 */
package GARDETEC.Model;

public class NoteRecord extends ClinicalRecord
{
  public String   type;
  
  public NoteRecord ()
  {
    this.entryType = "Note";
  }
  
  @Override
  public String describe ()
  {
    return (new StringBuilder ("Type:").append (type).toString ());
  }
}
