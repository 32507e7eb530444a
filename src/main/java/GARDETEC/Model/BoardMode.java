package GARDETEC.Model;

public enum BoardMode
{
	NormalMode,//!Board configured to normal mode.
	EndUserMode,//!Board configured for end user.
	FactoryMode,//!Board configured for production.
	/**
	 * At index 3, equal to the number of modes above. fromIndex(3) returns it rather than
	 * throwing.
	 */
	RainbowBoardModeCount;//!Total number of board modes
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	public static BoardMode fromIndex(int i) {
        return BoardMode.values()[i];
    }
}
