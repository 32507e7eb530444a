package GARDETEC.Model;

import java.util.HashMap;

/** This enum states the different stages of sending a patient report to USB.
 * 
 *
 */
public enum TheSendPRToUSBStatus {
	
	/** The S p_ SE nd_ Not started. */
	SPRT_USB_NotStarted(0),
	/** The S p_ SE nd_ Started. */
	SPRT_USB_Started(1),
	/** The S p_ SE nd_ Creatingpatientreport. */
	SPRT_USB_CreatingPatientReport(2),
	/** The S p_ SE nd_ Patientreportcreated. */
	SPRT_USB_PatientReportCreated(3),
	/** The S p_ SE nd_ Exportingpatientreport. */
	SPRT_USB_ExportingPatientReport(4),
	/** The S p_ SE nd_ Printingreport. */
	SPRT_USB_PrintingReport(4),
	/** The S p_ SE nd_ Preparingfiles. */
	SPRT_USB_Preparingfiles(5),
	/** The S p_ SE nd_ Creatingzip. */
	SPRT_USB_Creatingzip(6),
	/** The S p_ SE nd_ Exportingfiles. */
	SPRT_USB_Exportingfiles(7),
	/** The S p_ SE nd_ Cancelling. */
	SPRT_USB_Cancelling(8),
	/** The S p_ SE nd_ Cancelled. */
	SPRT_USB_Cancelled(9),
	/** The S p_ SE nd_ Failed. */
	SPRT_USB_Failed(10),
	/** The S p_ SE nd_ Finished. */
	SPRT_USB_Finished(11),
	/** The Total send PR to u s b status. */
	TotalSendPRToUSBStatus(12)
	;
	
	private int intValue;
	/**
	 * No initializer here: the constructors fill this map before static initializers run, and an
	 * initializer would then reset it to empty.
	 */
	private static HashMap<Integer, TheSendPRToUSBStatus> mappings;
	private static java.util.HashMap<Integer, TheSendPRToUSBStatus> getMappings()	{
		if (mappings == null) {
			synchronized (TheSendPRToUSBStatus.class)	{
				if (mappings == null)	{
					mappings = new java.util.HashMap<Integer, TheSendPRToUSBStatus>();
				}
			}
		}
		return mappings;
	}

	TheSendPRToUSBStatus(int value)	{
		intValue = value;
		// SPRT_USB_ExportingPatientReport and SPRT_USB_PrintingReport both pass 4, and the later
		// put replaces the earlier one for that key.
		getMappings().put(value, this); 		
	}

	/**
	 * Get Send Patient Report To USB Value.
	 * @return the value
	 */
	public int getValue()	{
		// Both constants declared with 4 return 4, so this number alone cannot tell them apart.
		return intValue;
	}
	/**
	 * For given enum value.
	 * @param value the value
	 * @return the value TheSendPRToUSBStatus
	 */
	public static TheSendPRToUSBStatus forValue(int value)	{
		// forValue(4) returns SPRT_USB_PrintingReport, never SPRT_USB_ExportingPatientReport;
		// values with no constant, such as 13, give null.
		return getMappings().get(value);
	}	

}
