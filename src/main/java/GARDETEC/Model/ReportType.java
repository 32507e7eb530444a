package GARDETEC.Model;

public enum ReportType
{
	eUnknown_ReportType,
	eStandard_ReportType,
	eTC3_ReportType,
	e3899L_ReportType,
	Total_ReportType;
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	/**
	 * Valid indexes are 0 to 4, with the unknown type at 0.
	 */
	public static ReportType fromIndex(int i) {
        return ReportType.values()[i];
    }
}
