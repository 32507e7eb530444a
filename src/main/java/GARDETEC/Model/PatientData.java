/*
 * Patient record with identity, demographics, weight and height with their units, report and
 * service details, organisation and roster identifiers, and allergies as StringPair entries; every
 * field is a string except the EventCRCValid flag.
 */
package GARDETEC.Model;

public class PatientData extends AbstractData {

	public String id;
	public String firstname;
	public String lastname;
	public String age;
	public String sex;
	public String weight;
	public String weightUnits;
	public String height;
	public String heightUnits;
	public String reporttype;
	public String service;
	public String unit;
	public String evac;
	public boolean EventCRCValid;
	public String battleRoster;
	public String organisationName;
	public String tempusNumber;
	public String tempusName;
	public StringPair[] allergies;
}
