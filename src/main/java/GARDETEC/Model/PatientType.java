package GARDETEC.Model;

public enum PatientType
{
	eAdult,
	ePaediatric,
	ePaediatric_Infant,
	eNeonate,
	/**
	 * At index 4, one past eNeonate. fromIndex(4) returns it rather than throwing.
	 */
	TotalPatientType;
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	public static PatientType fromIndex(int i) {
        return PatientType.values()[i];
    }
}
