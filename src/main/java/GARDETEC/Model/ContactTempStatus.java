package GARDETEC.Model;

public enum ContactTempStatus
{
	ContactTempNotInitialised,
	ContactTempInitialising,
	ContactTempMeasuring,
	ContactTempDisabled,
	/**
	 * At index 4, the count of statuses above. fromIndex(4) returns it rather than throwing.
	 */
	TotalContactTemperatureStatus;
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	public static ContactTempStatus fromIndex(int i) {
        return ContactTempStatus.values()[i];
    }
}
