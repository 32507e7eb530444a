/*
 * Message fields for ending a patient data export; dataExportTime starts as Date(0), not null.
 */
package GARDETEC.Model;

import GARDETEC.Core.Date;

public class PatientDataEndReq extends GARDETEC.Model.TempusMessage {
	public String incidentGUID;
	public Date dataExportTime = new Date(0); // in GMT_Time
	public String dataend;
	public String complete;
	public String missionId;
}
