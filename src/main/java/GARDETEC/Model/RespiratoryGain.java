package GARDETEC.Model;

/**
 * The gain in each name is 0.25 × 2^index: RespGain_1x is 2 and RespGain_16x is 6.
 */
public enum RespiratoryGain 
{
	RespGain_Point_25x,//!< less than half of a division
	RespGain_Point_5x,//!< half of a division
	RespGain_1x,//!< one division
	RespGain_2x,//!< two divisions
	RespGain_4x,//!< four divisions
	RespGain_8x,//!< eight divisions
	RespGain_16x,//!< sixteen divisions
	TotalCountRespWaveGain;//!< Total number of gain settings
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	public static RespiratoryGain fromIndex(int i) {
        return RespiratoryGain.values()[i];
    }
}
