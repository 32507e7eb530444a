package GARDETEC.Model;

/**
 * 26 constants, indexes 0 to 25, with no count constant. Indexes are positions here, not
 * CommsState codes; Dial_1 is 21.
 */
public enum CommsStateAction
{
	CommsStateActionUndefined,
	Skip,
	
	Idle_1,
	Idle_2,
	Idle_3,
	Idle_4,
	
	InterfaceInit_1,
	InterfaceInit_2,
	InterfaceInit_3,
	InterfaceInit_4,
	InterfaceInit_5,
	InterfaceInit_6,
	InterfaceInit_7,
	
	InterfaceCheck_1,
	DSVDInit_1,
	NetworkInit_1,
	NetworkCheck1_1,
	NetworkCheck1_2,
	NetworkCheck2_1,
	NetworkCheck2_2,
	SignalCheck_1,
	Dial_1,
	Hangup_1,
	Hangup_2,
	Error_1,
	Error_2
	;
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	public static CommsStateAction fromIndex(int i) {
        return CommsStateAction.values()[i];
    }
}
