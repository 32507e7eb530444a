package GARDETEC.Model;

public enum HeadsetModel
{
	G3,				  //!< Gecco Sports CD - 3
	Senheisser,			  //!< Senheisser
	BT201,				  //!< Bluetooth BT-201 
	/**
	 * At index 3, the count of models. fromIndex(3) returns it rather than throwing.
	 */
	CountOfHeadsetType	;

public int getIndex()
{
    return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
     //where the initial constant is assigned an ordinal of zero).
    
}

public static HeadsetModel fromIndex(int i) {
    return HeadsetModel.values()[i];
}



}
