/*
 * Base clinical entry; subclasses set entryType in their constructors and override describe, whose
 * default is an empty string.
 */
package GARDETEC.Model;

public class ClinicalRecord extends AbstractData {
	protected String data;
	public String entryType;
	public String code;
	public String unit;
	public String reading;
	public Vital[] vitals;

	public String describe() {
		return "";
	}

	public final void setData(String strValue) {
		data = strValue;
	}

	public final int getVitalCount() {
		// Throws NullPointerException if vitals was never assigned.
		return vitals.length;
	}

	public String getEntryType() {
		return entryType;
	}

	public final void setEntryType(String strValue) {
		entryType = strValue;
	}
}
