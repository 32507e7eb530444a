package GARDETEC.Model;

/**
 * Valid indexes are 0 to 3. There is no count constant, so fromIndex(4) throws
 * ArrayIndexOutOfBoundsException.
 */
public enum CapCommand
{
	
	CapStop,					//!< Stop taking capnography measurements command
	CapShowHelp,				//!< Display capno "help" command
	CapStart,					//!< Start taking capnography measurements command 
	CapCancel,					//!< Cancel current measurement command 

	;
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	public static CapCommand fromIndex(int i) {
        return CapCommand.values()[i];
    }
	
	
}
