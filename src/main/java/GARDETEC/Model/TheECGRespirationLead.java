package GARDETEC.Model;

//TODO: translate enum.. Conflicts with any existing libs?
public enum TheECGRespirationLead {
	ECG_Resp_LeadI,
	ECG_Resp_LeadII,
	TotalECGRespirationLead;

	public int getValue() {
		return this.ordinal();
	}

	/**
	 * Values outside 0..2 throw ArrayIndexOutOfBoundsException.
	 */
	public static TheECGRespirationLead forValue(int value) {
		return values()[value];
	}
}
