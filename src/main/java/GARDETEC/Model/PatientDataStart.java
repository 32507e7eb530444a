/*
 * Start record for a patient data export, holding sequence numbers and a message count;
 * dataExportTime starts at Date(0).
 */
package GARDETEC.Model;

import GARDETEC.Core.Date;

public class PatientDataStart extends GARDETEC.Model.AbstractData
{
	public Date dataExportTime = new Date(0);
    public int FileDataStartSeqNo;
    public int FileDataMessageCount;
    public int FileDataEndReqSeqNo;
    
}
