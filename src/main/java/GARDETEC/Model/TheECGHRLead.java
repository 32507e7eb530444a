/*
 * Heart rate lead choices coded by position, HR_LeadI 0 to HR_LeadIII 2.
 */
package GARDETEC.Model;

public enum TheECGHRLead {
	HR_LeadI,
	HR_LeadII,
	HR_LeadIII,
	TotalECGHRLead;

	public int getValue() {
		return this.ordinal();
	}

	public static TheECGHRLead  forValue(int value) {
		return values()[value];
	}
}
