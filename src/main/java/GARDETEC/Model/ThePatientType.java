/*
 * Patient types coded by position, from eAdult at 0 to eNeonate at 3, with TotalPatientType at 4.
 */
package GARDETEC.Model;

public enum ThePatientType
{
	eAdult					,
	ePaediatric				,
	ePaediatric_Infant		,// Document as Paediatric Infant.
	eNeonate				,
	TotalPatientType		;
	
	public int getValue()
	{
		return this.ordinal();
	}
	public static ThePatientType forValue(int value) {
        return values()[value];
    }
}
