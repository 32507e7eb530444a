package GARDETEC.Model;

// 3899 Acknowledgement for Patient Data End Request Message
public class PatientDataEnd implements RDTMessage {

	public String incidentGUID;
	// incident GUID which helps to uniquely identify the
	// incident
	public String dataExportTime; // in GMT_Time
	/**
	 * errorCode is text, not a number, and null until set.
	 */
	public String errorCode; // error status
}
