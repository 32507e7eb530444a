package GARDETEC.Model;

public enum CapStatus
{
	CapNotInitialised,
	CapPoweredOff,
	CapUnplugged,
	CapWarmingUp,
	CapMeasuring,
	CapZeroing,
	CapDisabled,
	CapIdle,
	CapWarmingUpBeforeZero,
	CapZeroSuccessful,
	CapZeroFailed,
	CapPurging,
	CapSwitchOff,
	CapInitialising,
	CapPumpOff,
	CapLineBlocked,
	CapTempFault, 
	CapInvalidCO2,
	CapExhaustBlocked,
	/**
	 * At index 19, the count of statuses above. Inserting or reordering shifts every later index.
	 */
	LastCapStatus;
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	public static CapStatus fromIndex(int i) {
        return CapStatus.values()[i];
    }
}
