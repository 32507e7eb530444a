/*
 * String keys naming each vital reading type. VitalsMapper compares incoming type strings against
 * these to choose how a reading's fields are laid out.
 */
package QuateTo.Common;

public class VitalTypes
{
	public static final String PULSE = "PULSE";
	public static final String SPO2 = "SPO2";
	public static final String RESP = "RESP";
	public static final String ETCO2 = "ETCO2";
	public static final String CTEMP1 = "CTEMP1";
	public static final String CTEMP2 = "CTEMP2";
	public static final String IBP = "IBP";
	public static final String PI = "PI";
	public static final String PVI = "PVI";
	/**
	 * MEAN, SYSTOL and DIASTOL are the NIBP readings, which VitalsMapper may place under a
	 * separate timestamp.
	 */
	public static final String MEAN = "MEAN";
	public static final String SYSTOL = "SYSTOL";
	public static final String DIASTOL = "DIASTOL";
	public static final String STQT = "STQT";
	public static final String SPOC = "SPOC";
	public static final String SPHB = "SPHB";
	public static final String SPMET = "SPMET";		
	public static final String SPCO = "SPCO";
	/**
	 * AA_RESP's value is "AAResp", the same string VitalsMapper uses as its units key.
	 */
	public static final String AA_RESP = "AAResp";
	public static final String AA_MAC = "AAMAC";
	public static final String AA1 = "AA1";
	public static final String AA2 = "AA2";
	public static final String CO2 = "CO2";
	public static final String N2O = "N2O";
	public static final String O2 = "O2";
}
