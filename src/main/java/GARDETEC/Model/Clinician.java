/*
 * Clinical record for one medic, tagged "Medics". describe joins first name, last name, role and
 * last4 as labelled, comma-separated fields, and prints "null" for any that are unset.
 */
package GARDETEC.Model;

public class Clinician extends ClinicalRecord
{
  public String firstName;
  public String lastName;
  public String role;
  public String last4;
  
  public Clinician()
  {
    this.entryType = "Medics";
  }
  
  @Override
  public String describe ()
  {
    return (new StringBuilder ("First Name:").append (firstName).append (", Last Name:").append (lastName).append (", Role:").append (role).append (", Last4:").append (last4).toString ());
  }
}
