/*
 * Drug entry tagged "Drug"; describe gives, e.g., "Dose:5mg, Route:IV", showing unset fields as
 * "null".
 */
package GARDETEC.Model;

public class DrugRecord extends ClinicalRecord {

	public String dose;
	public String route;

	public DrugRecord() {
		entryType = "Drug";
	}

	@Override
	public String describe() {
		return new StringBuilder("Dose:").append(dose).append(", Route:")
				.append(route).toString();
	}

}
