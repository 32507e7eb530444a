/*
 * Real-time vital readings, each held as a string field named after its parameter: pulse, SpO2,
 * respiration, CO2, temperatures, four IBP channels, NIBP systolic, diastolic, mean and time, and
 * anaesthetic gas values.
 */
package GARDETEC.Model;

public class RTVitals extends AbstractData {

	public String IncidentNumber;
	public String PULSE;
	public String SPO2;
	public String RESP;
	public String ETCO2;
	public String CTEMP1;
	public String CTEMP2;
	public String IBP1;
	public String IBP2;
	public String PI;
	public String PVI;
	public String SPOC;
	public String SPHB;
	public String SPCO;
	public String SPMET;
	public String STQT;
	public String IBP3;
	public String IBP4;
	public String MEAN;
	public String SYSTOL;
	public String DIASTOL;
	public String NIBPTime;
	public String AAResp;
	public String AAMAC;
	public String AA1;
	public String AA2;
	public String CO2;
	public String N2O;
	public String O2;

	/**
	 * Returns a newly built Vital; none of this object's readings are passed to it.
	 */
	public final Vital GetVital() {
		Vital vital = new Vital();
		return vital;
	}
}
