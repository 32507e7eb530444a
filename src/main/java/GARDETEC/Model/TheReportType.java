package GARDETEC.Model;

public enum TheReportType {
	/** The unknown report type. */
	eUnknown_ReportType,
	/** The standard report type. */
	eStandard_ReportType,
	/** The tc3 report type. */
	eTC3_ReportType,
	/** The 3899l report type. */
	e3899L_ReportType,
	/** The Total report type. */
	Total_ReportType;

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public int getValue() {
		// Equals the declaration position: eUnknown_ReportType is 0 and Total_ReportType is 4.
		return this.ordinal();
	}

	/**
	 * For value.
	 * 
	 * @param value
	 *            the value
	 * @return the the report type
	 */
	public static TheReportType forValue(int value) {
		// Values outside 0..4 throw ArrayIndexOutOfBoundsException.
		return values()[value];
	}
}
