/*
 * Named constants with the same spelling as the type tags VitalParser handles, including IBP, STQT
 * and the SYSTOL, DIASTOL and MEAN readings. VitalParser compares and passes literal strings of
 * the same text rather than these fields.
 */
package QuateTo.Common;

public class VitalType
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
    public static final String MEAN = "MEAN";
    public static final String SYSTOL = "SYSTOL";
    public static final String DIASTOL = "DIASTOL";
    public static final String STQT = "STQT";
    public static final String SPOC = "SPOC";
    public static final String SPHB = "SPHB";
    public static final String SPMET = "SPMET";
    public static final String SPCO = "SPCO";
}
