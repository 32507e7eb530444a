/*
 * Intervention entry tagged "Intervention", whose describe returns an empty string.
 */
package GARDETEC.Model;

public class InterventionRecord extends ClinicalRecord {

	public InterventionRecord() {
		entryType = "Intervention";
	}

	@Override
	public String describe() {
		return "";
	}
}
