package GARDETEC.Model;

/**
 * The volume in each name is index × 20: Sixty_60 is 3 and Hundred_100 is 5.
 */
public enum QrsBeatVolume
{
	Zero_0,	
	Twenty,	
	Fourty_40,	
	Sixty_60,	
	Eighty_80,	
	Hundred_100,	
	TotalNumberOfQRSBeatVolume;
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	public static QrsBeatVolume fromIndex(int i) {
        return QrsBeatVolume.values()[i];
    }
}
